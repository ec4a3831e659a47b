// Stand-in for the signed-in account's credential (sign-in is not rebuilt here):
// it sends the account name as its bearer token.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final String accountName;

    public GoogleAccountCredential(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void initialize(HttpRequest request) {
        // The account name is the token here; the library's credential fetches an OAuth token for
        // the account.
        request.getHeaders().setAuthorization("Bearer " + accountName);
    }
}
