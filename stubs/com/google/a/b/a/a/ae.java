// Stand-in for the renamed PlaylistListResponse.
package com.google.a.b.a.a;

import com.google.api.client.json.GenericJson;

public class ae extends Items<x> {
    public ae(GenericJson response) {
        super(response, x::new);
    }
}
