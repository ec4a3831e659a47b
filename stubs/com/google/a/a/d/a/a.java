// Stand-in for the renamed GsonFactory.
package com.google.a.a.d.a;

import com.google.a.a.d.c;
import com.google.api.client.json.gson.GsonFactory;

public class a extends c {
    public a() {
        super(GsonFactory.getDefaultInstance());
    }
}
