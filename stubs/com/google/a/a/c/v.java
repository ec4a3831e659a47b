// Stand-in for the renamed HttpTransport: holds a NetHttpTransport.
package com.google.a.a.c;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;

public class v {
    public final HttpTransport transport = new NetHttpTransport();
}
