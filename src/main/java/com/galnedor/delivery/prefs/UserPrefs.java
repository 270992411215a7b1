/*
 * Persists the signed-in user's profile fields, plus address and login flags, as separate entries
 * in the default SharedPreferences. Every setter writes one key with commit. Every getter supplies
 * a default when the key is absent: false for flags, "" for strings and -1 for the user id. The
 * clear methods remove the key outright, so the next read falls back to that default. UserSession
 * writes and clears these fields as a group.
 */
package com.galnedor.delivery.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public class UserPrefs {

    /**
     * Backs setDefaultAddress and isDefaultAddress. It reads as false until it is set.
     */
    private static final String KEY_DEFAULT_ADDRESS = "UserPref.DEFAULT_ADDRESS";
    /**
     * Backs setDeliveringToAddress and isDeliveringToAddress. It reads as false until it is set.
     */
    private static final String KEY_DELIVERING_TO_ADDRESS = "UserPref.DELIVERING_TO_ADDRESS";
    private static final String KEY_USER_LOGIN = "UserPref.USER_LOGIN";
    private static final String KEY_USER_EMAIL = "UserPref.USER_EMAIL";
    private static final String KEY_USER_ID = "UserPref.USER_ID";
    private static final String KEY_USER_BIRTHDAY = "UserPref.USER_BIRTHDAY";
    private static final String KEY_USER_FULLNAME = "UserPref.USER_FULLNAME";
    private static final String KEY_USER_PHONE_NUMBER = "UserPref.USER_PHONE_NUMBER";

    public static void setDefaultAddress(Context context, boolean isDefaultAddress) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_DEFAULT_ADDRESS, isDefaultAddress).commit();
    }

    public static boolean isDefaultAddress(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DEFAULT_ADDRESS, false);
    }

    public static void setDeliveringToAddress(Context context, boolean isDeliveringToAddress) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_DELIVERING_TO_ADDRESS, isDeliveringToAddress).commit();
    }

    public static boolean isDeliveringToAddress(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DELIVERING_TO_ADDRESS, false);
    }

    /**
     * The login flag is stored apart from the profile fields. UserSession sets it true after
     * saving the fields and false after clearing them.
     */
    public static void setUserLogin(Context context, boolean isUserLogin) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_USER_LOGIN, isUserLogin).commit();
    }

    public static boolean isUserLogin(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_USER_LOGIN, false);
    }

    public static String getUserEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_USER_EMAIL, "");
    }

    /**
     * The string and int setters take the value first and the Context second, the reverse of the
     * boolean setters above.
     */
    public static void setUserEmail(String email, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_USER_EMAIL, email).commit();
    }

    public static void clearUserEmail(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_USER_EMAIL).commit();
    }

    public static int getUserId(Context context) {
        // Returns -1 rather than 0 when no id is stored, for example after clearUserId.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_USER_ID, -1);
    }

    public static void setUserId(int userId, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_USER_ID, userId).commit();
    }

    public static void clearUserId(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_USER_ID).commit();
    }

    /**
     * The birthday is stored as a plain string. No format is checked or imposed here.
     */
    public static String getBirthday(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_USER_BIRTHDAY, "");
    }

    public static void setBirthday(String birthday, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_USER_BIRTHDAY, birthday).commit();
    }

    /**
     * Removing the key makes getBirthday return "" again.
     */
    public static void clearBirthday(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_USER_BIRTHDAY).commit();
    }

    public static void setFullName(String fullName, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_USER_FULLNAME, fullName).commit();
    }

    public static String getFullName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_USER_FULLNAME, "");
    }

    public static void clearFullName(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_USER_FULLNAME).commit();
    }

    public static String getPhoneNumber(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_USER_PHONE_NUMBER, "");
    }

    public static void setPhoneNumber(String phoneNumber, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_USER_PHONE_NUMBER, phoneNumber).commit();
    }

    public static void clearPhoneNumber(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_USER_PHONE_NUMBER).commit();
    }

}
