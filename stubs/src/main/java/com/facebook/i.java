// Stand-in for the Facebook SDK initialiser (FacebookSdk.sdkInitialize), named as the app calls it.
// It keeps the application context in this process and reaches no network.
package com.facebook;

import android.content.Context;

public class i {

    private static Context applicationContext;

    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
