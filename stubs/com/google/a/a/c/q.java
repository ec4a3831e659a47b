// Stand-in for the renamed HttpRequestInitializer.
package com.google.a.a.c;

import com.google.api.client.http.HttpRequestInitializer;

public interface q extends HttpRequestInitializer {
}
