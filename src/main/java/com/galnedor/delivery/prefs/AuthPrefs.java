/*
 * Stores the authentication token set (access token, expiry, token type and refresh token) as
 * separate entries in the app's default SharedPreferences, all through static methods that take a
 * Context. Each setter writes its own key and calls commit, which blocks until the value is
 * written to disk. Every string read falls back to "" when the key is absent. An access token
 * counts as present only when its stored string is non-empty.
 */
package com.galnedor.delivery.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public class AuthPrefs {
    private static final String KEY_ACCESS_TOKEN = "AuthPref.ACCESS_TOKEN";
    private static final String KEY_EXPIRES_IN = "AuthPref.EXPIRES_IN";
    private static final String KEY_TOKEN_TYPE = "AuthPref.TOKEN_TYPE";
    private static final String KEY_REFRESH_TOKEN = "AuthPref.REFRESH_TOKEN";

    public static boolean hasAccessToken(Context context) {
        // A missing key gives the "" default, so an absent token and an explicitly stored empty
        // token both report false.
        return !PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_ACCESS_TOKEN, "").equalsIgnoreCase("");
    }

    public static String getAccessToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_ACCESS_TOKEN, "");
    }

    public static void setAccessToken(String accessToken, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_ACCESS_TOKEN, accessToken).commit();
    }

    public static void setExpiresIn(int expiresIn, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_EXPIRES_IN, expiresIn).commit();
    }

    public static void setTokenType(String tokenType, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_TOKEN_TYPE, tokenType).commit();
    }

    public static String getRefreshToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_REFRESH_TOKEN, "");
    }

    public static void setRefreshToken(String token, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_REFRESH_TOKEN, token).commit();
    }

    /**
     * Each key is removed in its own commit. After all four are gone, hasAccessToken returns false
     * and both token getters return "".
     */
    public static void clear(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_ACCESS_TOKEN).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_REFRESH_TOKEN).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_TOKEN_TYPE).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_EXPIRES_IN).commit();
    }


}
