/*
 * Gives an upper-case country code from the SIM, else the network, else the default locale, moving
 * on whenever a source gives null or an empty string.
 */
package com.bravabex.playtubedemo.helpers;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class CountryHelper {
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony.getSimCountryIso();
        if (Utils.isEmpty(country)) {
            country = telephony.getNetworkCountryIso();
        }
        if (Utils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the case change independent of the device language.
        return country.toUpperCase(Locale.US);
    }
}
