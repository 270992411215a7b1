// Stand-in for the Fabric SDK entry point (Fabric.with), named as the app calls it: the real SDK is not served.
// It keeps the kits it is given in this process and reaches no network.
package io.a.a.a;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c_2 {

    private static final List<Crashlytics> kits = new ArrayList<>();

    public static void a(Context context, Crashlytics... crashlytics) {
        kits.addAll(Arrays.asList(crashlytics));
    }
}
