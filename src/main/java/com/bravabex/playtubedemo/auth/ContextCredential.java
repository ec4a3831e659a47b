/*
 * Fills in two headers on each request it initializes: the package name in every case, then a hex
 * SHA-1 of the first signing certificate when that can be read.
 */
package com.bravabex.playtubedemo.auth;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Ties an API-key request to the app: its package name and its signing certificate's SHA-1. */
public class ContextCredential implements HttpRequestInitializer {
    private final Context context;

    public ContextCredential(Context context) {
        this.context = context;
    }

    @Override
    public void initialize(HttpRequest request) {
        String packageName = context.getPackageName();
        request.getHeaders().set("X-Android-Package", packageName);
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
            // The signum 1 makes the 20 digest bytes a positive number, and %040X zero-pads it to
            // 40 upper-case hex digits, so a digest starting with byte 0x0A keeps its leading
            // "0A".
            request.getHeaders().set("X-Android-Cert", String.format("%040X", new BigInteger(1, sha1)));
        } catch (Exception e) {
            // Unsigned: the package name goes alone.
        }
    }
}
