/*
 * Static string helpers: a null-or-empty test and the default locale's language code.
 */
package com.bravabex.playtubedemo.helpers;

import java.util.Locale;

public class Utils {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
