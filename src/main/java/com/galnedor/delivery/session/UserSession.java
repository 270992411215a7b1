/*
 * Keeps the current user in a static field and mirrors its profile fields into UserPrefs so they
 * persist across restarts. save sets the cache, writes every field and marks the user logged in.
 * load rebuilds a new User from the stored fields alone and never reads the cache.
 * clearPreferences removes the fields and resets the login flag, while clearCache only nulls the
 * static reference, so both calls are needed to drop the user entirely.
 */
package com.galnedor.delivery.session;

import android.content.Context;

import com.galnedor.delivery.mvp.model.User;
import com.galnedor.delivery.network.model.UserPatchRequest;
import com.galnedor.delivery.prefs.UserPrefs;

/**
 * Cache the user in the app and store its fields in the preferences.
 * Don't forget to clear the cache on logout.
 */
public class UserSession {

    private static User user;

    public static void save(User user, Context context) {
        UserSession.user = user;

        saveFields(user, context);
    }

    private static void saveFields(User user, Context context) {
        // getId() must not be null here, or the intValue call throws before anything is written.
        UserPrefs.setUserId(user.getId().intValue(), context);
        UserPrefs.setUserEmail(user.getEmail(), context);

        UserPrefs.setBirthday(user.getBirthday(), context);

        UserPrefs.setFullName(user.getFullName(), context);

        UserPrefs.setPhoneNumber(user.getPhoneNumber(), context);

        // The login flag is written last, after every profile field has been committed.
        UserPrefs.setUserLogin(context, true);
    }

    public static void clearPreferences(Context context) {
        UserPrefs.clearUserId(context);
        UserPrefs.clearBirthday(context);
        UserPrefs.clearUserEmail(context);
        UserPrefs.clearFullName(context);
        UserPrefs.clearPhoneNumber(context);

        UserPrefs.setUserLogin(context, false);
    }

    /**
     * Rewrites only the four editable fields. The id, the login flag and the cached User are left
     * unchanged.
     */
    public static void updatePreferences(UserPatchRequest request, Context context) {
        UserPrefs.setUserEmail(request.getEmail(), context);
        UserPrefs.setBirthday(request.getBirthDay(), context);
        UserPrefs.setFullName(request.getFullName(), context);
        UserPrefs.setPhoneNumber(request.getPhoneNumber(), context);
    }

    public static User load(Context context) {
        User user = new User();

        user.setEmail(UserPrefs.getUserEmail(context));
        user.setBirthday(UserPrefs.getBirthday(context));
        user.setFullName(UserPrefs.getFullName(context));
        // Gets -1 when no id is stored.
        user.setId(UserPrefs.getUserId(context));
        user.setPhoneNumber(UserPrefs.getPhoneNumber(context));

        return user;
    }

    public static boolean isLoggedIn(Context context) {
        return UserPrefs.isUserLogin(context);
    }

    public static void clearCache() {
        user = null;
    }

}
