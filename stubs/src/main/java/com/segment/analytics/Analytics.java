// Stand-in for Segment's Analytics client: the real one sends events to Segment's servers.
// Screen events are kept in this process only, never sent.
package com.segment.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Analytics {

    private static Analytics singleton;

    private final List<String> screens = new ArrayList<>();

    public static void setSingletonInstance(Analytics analytics) {
        singleton = analytics;
    }

    public static Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Builder(context, null).build();
        }
        return singleton;
    }

    public void screen(String category, String name) {
        screens.add(name);
    }

    public static class Builder {

        /**
         * A null or empty write key is accepted; the real Builder throws IllegalArgumentException
         * for it.
         */
        public Builder(Context context, String writeKey) {
        }

        public Builder trackApplicationLifecycleEvents() {
            return this;
        }

        public Analytics build() {
            return new Analytics();
        }
    }
}
