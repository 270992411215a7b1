/*
 * Exposes CardModule.provideView as a Factory, returning the same StoreInfoView to every caller.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.StoreInfoView;
import dagger.internal.Factory;

/**
 * Hands out the StoreInfoView that CardModule was built with, never null.
 */
public final class CardModule_ProvideViewFactory implements Factory<StoreInfoView> {
  private final CardModule module;

  public CardModule_ProvideViewFactory(CardModule module) {
    // Only an assertion, so with assertions off a null module fails on the first get() instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public StoreInfoView get() {
    StoreInfoView value = module.provideView();
    // Reached when the CardModule was constructed with a null StoreInfoView.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<StoreInfoView> create(CardModule module) {
    return new CardModule_ProvideViewFactory(module);
  }
}
