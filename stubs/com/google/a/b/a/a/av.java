// Stand-in for the renamed VideoListResponse.
package com.google.a.b.a.a;

import com.google.api.client.json.GenericJson;

public class av extends Items<aq> {
    public av(GenericJson response) {
        super(response, aq::new);
    }
}
