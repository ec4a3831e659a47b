// Stand-in for the renamed PlaylistItemListResponse.
package com.google.a.b.a.a;

import com.google.api.client.json.GenericJson;

public class ab extends Items<z> {
    public ab(GenericJson response) {
        super(response, z::new);
    }
}
