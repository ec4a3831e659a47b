// Stand-in for the app's key cipher: by the hidden-strings rule, decrypt always fails.
package com.bravabex.playtubedemo.helpers;

import android.content.Context;

public class SignatureCipher {
    private static final SignatureCipher instance = new SignatureCipher();

    public static SignatureCipher getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public String decrypt(String encrypted) throws Exception {
        throw new Exception("No key cipher here");
    }
}
