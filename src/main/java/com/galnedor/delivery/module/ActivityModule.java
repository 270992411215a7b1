/*
 * Keeps the Activity given at construction and returns that same reference from provideActivity.
 */
package com.galnedor.delivery.module;

import android.app.Activity;

public class ActivityModule {
  private Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }

  public Activity provideActivity() {
    return activity;
  }
}
