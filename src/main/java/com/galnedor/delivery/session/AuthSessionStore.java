package com.galnedor.delivery.session;

import android.content.Context;

import com.galnedor.delivery.network.model.AuthenticationResponse;
import com.galnedor.delivery.prefs.AuthPrefs;

/**
 * Cache the authentication response.
 * Basically, this class is a cache for the {@link AuthenticationResponse} class
 * that also stores its tokens in the preferences.
 */
public class AuthSessionStore {

    /**
     * Process-lifetime copy of the last saved response. Nothing in this class reads it.
     */
    private static AuthenticationResponse response;

    public static void save(AuthenticationResponse response, Context context) {
        AuthSessionStore.response = response;

        // The field is assigned before persisting, so a null response is cached and then throws in
        // saveTokens.
        saveTokens(response, context);
    }

    private static void saveTokens(AuthenticationResponse response, Context context) {
        // These are four separate commits, not one transaction. A failure partway leaves only the
        // earlier tokens written.
        AuthPrefs.setAccessToken(response.getAccessToken(), context);
        AuthPrefs.setExpiresIn(response.getExpiresIn(), context);
        AuthPrefs.setTokenType(response.getTokenType(), context);
        AuthPrefs.setRefreshToken(response.getRefreshToken(), context);
    }

}
