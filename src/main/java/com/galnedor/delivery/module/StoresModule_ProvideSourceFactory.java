/*
 * Serves the QuantityView held by StoresModule, calling getSource on every get(); create wraps the
 * constructor.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.QuantityView;
import dagger.internal.Factory;

/**
 * Hands out the QuantityView that StoresModule was built with, never null.
 */
public final class StoresModule_ProvideSourceFactory implements Factory<QuantityView> {
  private final StoresModule module;

  public StoresModule_ProvideSourceFactory(StoresModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QuantityView get() {
    QuantityView value = module.getSource();
    // StoresModule does not check its constructor argument, so a null source is caught only here,
    // as a NullPointerException.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<QuantityView> create(StoresModule module) {
    return new StoresModule_ProvideSourceFactory(module);
  }
}
