// Stand-in for the Facebook SDK initialiser (FacebookSdk.sdkInitialize).
// It keeps the application context in this process and reaches no network.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        // Only keeps the context, unlike the Facebook SDK, which also reads the app id from the
        // manifest metadata.
        applicationContext = context.getApplicationContext();
    }
}
