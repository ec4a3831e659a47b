// Stand-in for the renamed GoogleJsonResponseException.
package com.google.a.a.b.b;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;

import java.io.IOException;

public class b extends IOException {
    private final int code;

    public b(GoogleJsonResponseException cause) {
        super(cause.getMessage(), cause);
        code = cause.getStatusCode();
    }

    public a a() {
        return new a();
    }

    public class a {
        public int a() {
            return code;
        }
    }
}
