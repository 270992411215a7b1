/*
 * Wraps CardInfoModule.provideView in a Factory so the PaymentView given to the module can be
 * injected where a PaymentView is required.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.PaymentView;
import dagger.internal.Factory;

/**
 * Hands out the PaymentView that CardInfoModule was built with, never null.
 */
public final class CardInfoModule_ProvideViewFactory implements Factory<PaymentView> {
  private final CardInfoModule module;

  public CardInfoModule_ProvideViewFactory(CardInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PaymentView get() {
    // The module returns its constructor argument, so a null here means the module was built
    // without a view and get() throws.
    PaymentView value = module.provideView();
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<PaymentView> create(CardInfoModule module) {
    return new CardInfoModule_ProvideViewFactory(module);
  }
}
