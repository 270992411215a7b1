/*
 * Supplies UpdatePasswordModule's StatusView to Dagger, reading provideView again on every get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.StatusView;
import dagger.internal.Factory;

/**
 * Hands out the StatusView that UpdatePasswordModule was built with, never null.
 */
public final class UpdatePasswordModule_ProvideViewFactory implements Factory<StatusView> {
  private final UpdatePasswordModule module;

  public UpdatePasswordModule_ProvideViewFactory(UpdatePasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StatusView get() {
    StatusView value = module.provideView();
    // The module's constructor stores null without a check, so this is the first place a missing
    // StatusView is reported.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<StatusView> create(UpdatePasswordModule module) {
    return new UpdatePasswordModule_ProvideViewFactory(module);
  }
}
