/*
 * Every method builds an explicit Intent for an activity class and starts it. The aliases differ
 * only in name and fall into three groups: plain start, start then finish the caller, and start in
 * a cleared new task, plus one method that opens a URL.
 */
package com.galnedor.delivery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the app's screens. "Replacing" finishes the current activity; "fresh" and "clear task"
 * leave the started activity alone in a new task.
 */
public class ActivityNavigator {

    /**
     * A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity. This method adds no flags, so pass an Activity.
     */
    public static void start(Context context, Class<? extends Activity> activity) {
        context.startActivity(new Intent(context, activity));
    }

    /**
     * Alias of start, as are navigate, open and startActivity.
     */
    public static void navigateTo(Context context, Class<? extends Activity> activity) {
        start(context, activity);
    }

    public static void navigate(Context context, Class<? extends Activity> activity) {
        start(context, activity);
    }

    public static void open(Context context, Class<? extends Activity> activity) {
        start(context, activity);
    }

    public static void startActivity(Context context, Class<? extends Activity> activity) {
        start(context, activity);
    }

    /**
     * Starts the new screen first, then finishes the current one, so Back from the new screen
     * skips the current one.
     */
    public static void openReplacing(Activity current, Class<? extends Activity> activity) {
        start(current, activity);
        current.finish();
    }

    /**
     * Alias of openReplacing.
     */
    public static void redirectTo(Activity current, Class<? extends Activity> activity) {
        openReplacing(current, activity);
    }

    public static void startActivityClearTask(Context context, Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they remove every activity
        // of the task, so Back from the new screen leaves the app. This also works from a
        // non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Alias of startActivityClearTask, as is openActivity.
     */
    public static void startFresh(Context context, Class<? extends Activity> activity) {
        startActivityClearTask(context, activity);
    }

    public static void openActivity(Context context, Class<? extends Activity> activity) {
        startActivityClearTask(context, activity);
    }

    public static void openUrl(String url, Context context) {
        // Any app that handles ACTION_VIEW for the URI opens it; with none installed,
        // startActivity throws ActivityNotFoundException. Uri.parse does not check the text.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
