/*
 * Records two flags in the default SharedPreferences: whether the tutorial was seen and whether
 * disclaimers were accepted. Both setters only ever write true. isTutorialSeen returns false until
 * setTutorialSeen has run.
 */
package com.galnedor.delivery.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * SharedPref for tutorial
 */
public class TutorialPrefs {
    private static final String KEY_TUTORIAL = "AppPref.TUTORIAL";
    private static final String KEY_DISCLAIMERS = "AppPref.DISCLAIMERS";

    public static boolean isTutorialSeen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_TUTORIAL, false);
    }

    public static void setTutorialSeen(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_TUTORIAL, true).commit();
    }

    public static void setDisclaimersAccepted(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_DISCLAIMERS, true).apply();
    }

}
