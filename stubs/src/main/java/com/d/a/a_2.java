// Stand-in for the analytics client (a Segment-style Analytics singleton), named as the app calls it.
// Screen events are kept in this process only, never sent.
package com.d.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private static a_2 singleton;

    private final List<String> screens = new ArrayList<>();

    public static void a(a_2 analytics) {
        singleton = analytics;
    }

    public static a_2 a(Context context) {
        if (singleton == null) {
            singleton = new a_3(context, null).b();
        }
        return singleton;
    }

    public void a(String category, String name) {
        screens.add(name);
    }

    public static class a_3 {

        public a_3(Context context, String writeKey) {
        }

        public a_3 a() {
            return this;
        }

        public a_2 b() {
            return new a_2();
        }
    }
}
