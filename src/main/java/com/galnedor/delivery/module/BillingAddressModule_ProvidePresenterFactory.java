/*
 * Adapts a Provider of CreditCardPresenter2 into a Factory of CardView: each get() asks the
 * provider, routes the result through BillingAddressModule.providePresenter, and refuses a null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardView;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenter2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a CreditCardPresenter2 from the provider and returns it as CardView.
 */
public final class BillingAddressModule_ProvidePresenterFactory implements Factory<CardView> {
  private final BillingAddressModule module;
  /**
   * Decides whether repeated get() calls see one presenter or fresh ones; the factory keeps no
   * instance of its own.
   */
  private final Provider<CreditCardPresenter2> creditCardPresenter2Provider;

  public BillingAddressModule_ProvidePresenterFactory(BillingAddressModule module, Provider<CreditCardPresenter2> creditCardPresenter2Provider) {
    assert module != null;
    this.module = module;
    // Like the module check above, this runs only when assertions are enabled.
    assert creditCardPresenter2Provider != null;
    this.creditCardPresenter2Provider = creditCardPresenter2Provider;
  }

  @Override
  public CardView get() {
    CardView presenter = module.providePresenter(creditCardPresenter2Provider.get());
    // providePresenter hands back its argument, so only a null from creditCardPresenter2Provider
    // reaches this throw.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<CardView> create(BillingAddressModule module, Provider<CreditCardPresenter2> creditCardPresenter2Provider) {
    return new BillingAddressModule_ProvidePresenterFactory(module, creditCardPresenter2Provider);
  }
}
