/*
 * Keeps a promo code string and a separate applied flag in the default SharedPreferences. The two
 * are written independently, so callers set or clear each one themselves. Writes use apply, which
 * updates the in-memory values at once and saves to disk in the background.
 */
package com.galnedor.delivery.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * SharedPref for promo codes
 */
public class PromoPrefs {
    private static final String KEY_PROMO_CODE = "promo_code_string";
    private static final String KEY_PROMO_BOOL = "promo_code_bool";

    public static boolean isPromoCodeApplied(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_PROMO_BOOL, false);
    }

    public static void setPromoCodeApplied(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_PROMO_BOOL, true).apply();
    }

    public static void clearPromoCodeApplied(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_PROMO_BOOL, false).apply();
    }

    public static void setPromoCode(Context context, String code) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_PROMO_CODE, code).apply();
     }


    public static void clearPromoCode(Context context) {
        // Stores an empty string rather than removing the key, so getPromoCode returns "" either
        // way.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_PROMO_CODE, "").apply();

    }


    public static String getPromoCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PROMO_CODE, "");
    }

}
