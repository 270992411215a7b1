/*
 * Runs as a Robolectric test. It resets the app's process-wide state, finds the launcher activity
 * through the package manager and builds it through setup. It then lets the activity's startup
 * calls finish and prints the server URL, the activity's class and its visible texts.
 */
package com.galnedor.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the stand-in shop server, launches the manifest's launcher
 * activity pointed at it, and prints the screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String url = TestServer.freshApp().url();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // An always-true condition makes await idle the main looper once. The sleep between two
        // such calls gives background requests time to answer, and the second idle delivers their
        // results before the screen is read.
        TestServer.await(() -> true);
        Thread.sleep(500);
        TestServer.await(() -> true);
        System.out.println("Shop server: " + url);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : TestServer.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
