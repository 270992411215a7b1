/*
 * Gives Dagger the InputView held by a BillingModule, fetching it afresh through getSource on each
 * get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.InputView;
import dagger.internal.Factory;

public final class BillingModule_ProvideSourceFactory implements Factory<InputView> {
  private final BillingModule module;

  public BillingModule_ProvideSourceFactory(BillingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InputView get() {
    InputView source = module.getSource();
    // BillingModule stores whatever its constructor received, so a null view is only rejected
    // here, at lookup time.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<InputView> create(BillingModule module) {
    return new BillingModule_ProvideSourceFactory(module);
  }
}
