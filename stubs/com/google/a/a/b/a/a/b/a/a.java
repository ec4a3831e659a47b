// Stand-in for the signed-in account's credential (sign-in is not rebuilt here):
// it sends the account name as its bearer token.
package com.google.a.a.b.a.a.b.a;

import com.google.a.a.c.q;
import com.google.api.client.http.HttpRequest;

public class a implements q {
    private final String accountName;

    public a(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void initialize(HttpRequest request) {
        request.getHeaders().setAuthorization("Bearer " + accountName);
    }
}
