// Stand-in for the Fabric SDK entry point (Fabric.with): the real SDK is not served.
// It keeps the kits it is given in this process and reaches no network.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static final List<Crashlytics> kits = new ArrayList<>();

    public static void with(Context context, Crashlytics... crashlytics) {
        kits.addAll(Arrays.asList(crashlytics));
    }
}
