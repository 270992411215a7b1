/*
 * Wraps NotificationModule.getSource in a Factory of AmountView, checking the result for null on
 * every call.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.AmountView;
import dagger.internal.Factory;

/**
 * Hands out the AmountView that NotificationModule was built with, never null.
 */
public final class NotificationModule_ProvideSourceFactory implements Factory<AmountView> {
  private final NotificationModule module;

  public NotificationModule_ProvideSourceFactory(NotificationModule module) {
    // Checked only with assertions enabled; a null module otherwise fails when get() calls
    // getSource.
    assert module != null;
    this.module = module;
  }

  @Override
  public AmountView get() {
    AmountView value = module.getSource();
    // Whatever getSource returns, a null is turned into a NullPointerException here rather than
    // passed on to the AmountView consumer.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<AmountView> create(NotificationModule module) {
    return new NotificationModule_ProvideSourceFactory(module);
  }
}
