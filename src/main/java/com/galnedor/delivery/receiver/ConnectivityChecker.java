/*
 * Asks the platform ConnectivityManager whether a network is up at the moment of the call; nothing
 * is cached between calls.
 */
package com.galnedor.delivery.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectivityChecker {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, so the null check must come first.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // isConnected is false while a network is still connecting.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Gives the same answer as isNetworkAvailable.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
