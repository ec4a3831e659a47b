// Stand-in for the renamed SearchListResponse.
package com.google.a.b.a.a;

import com.google.api.client.json.GenericJson;

public class ak extends Items<al> {
    public ak(GenericJson response) {
        super(response, al::new);
    }
}
