/*
 * Holds the selected store id as an int in the default SharedPreferences and writes it with
 * commit. getStoreId returns 0 when no id was saved, or after clearStoreId has removed it.
 */
package com.galnedor.delivery.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public class StorePrefs {
    private static final String KEY_STORE_ID = "StorePref.STORE_ID";

    public static int getStoreId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_STORE_ID, 0);
    }

    public static void setStoreId(Context context, int storeId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_STORE_ID, storeId).commit();
    }

    public static void clearStoreId(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_STORE_ID).commit();
    }

}
