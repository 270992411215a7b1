/*
 * Hands Dagger the RetryView held by a StoreModule, calling getSource again on every get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.RetryView;
import dagger.internal.Factory;

public final class StoreModule_ProvideSourceFactory implements Factory<RetryView> {
  private final StoreModule module;

  public StoreModule_ProvideSourceFactory(StoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RetryView get() {
    RetryView source = module.getSource();
    // StoreModule accepts null at construction, so a missing view surfaces only here.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<RetryView> create(StoreModule module) {
    return new StoreModule_ProvideSourceFactory(module);
  }
}
