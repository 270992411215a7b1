/*
 * Hands Dagger the GeocodeView stored in an AccountModule, reading it through getSource on every
 * get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.GeocodeView;
import dagger.internal.Factory;

public final class AccountModule_ProvideSourceFactory implements Factory<GeocodeView> {
  private final AccountModule module;

  public AccountModule_ProvideSourceFactory(AccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GeocodeView get() {
    GeocodeView source = module.getSource();
    // AccountModule accepts a null view when it is built, so the null is only caught here, when
    // the view is looked up.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<GeocodeView> create(AccountModule module) {
    return new AccountModule_ProvideSourceFactory(module);
  }
}
