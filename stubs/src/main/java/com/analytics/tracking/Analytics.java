// Stand-in for a screen-view tracker (com.analytics.tracking.Analytics): it records each tracked
// name in this process's log only and sends nothing anywhere.
package com.analytics.tracking;

import android.content.Context;
import android.util.Log;

public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    private Analytics() {
    }

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void track(String category, String name) {
        Log.d(TAG, category == null ? name : category + ": " + name);
    }
}
