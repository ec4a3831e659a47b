// Stand-in for the renamed JsonFactory: holds the real one.
package com.google.a.a.d;

import com.google.api.client.json.JsonFactory;

public class c {
    public final JsonFactory factory;

    protected c(JsonFactory factory) {
        this.factory = factory;
    }
}
