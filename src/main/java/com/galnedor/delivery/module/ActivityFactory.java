/*
 * Supplies the Activity held by an ActivityModule through the Dagger Factory interface, failing at
 * lookup instead of handing a null Activity to whatever depends on it.
 */
package com.galnedor.delivery.module;

import android.app.Activity;
import dagger.internal.Factory;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // The module returns whatever it was constructed with, so a null passed to ActivityModule
    // surfaces here as a NullPointerException.
    Activity activity = module.provideActivity();
    if (activity == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return activity;
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityFactory(module);
  }
}
