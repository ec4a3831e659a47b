// Stand-in for the renamed transport factory.
package com.google.a.a.a.a.a;

import com.google.a.a.c.v;

public class a {
    public static v a() {
        return new v();
    }
}
