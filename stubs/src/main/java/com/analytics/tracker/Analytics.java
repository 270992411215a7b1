// Stand-in for a screen-view tracker (com.analytics.tracker.Analytics): it records each tracked
// name in this process's log only and sends nothing anywhere.
package com.analytics.tracker;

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

    public void trackEvent(String category, String name) {
        Log.d(TAG, category == null ? name : category + ": " + name);
    }
}
