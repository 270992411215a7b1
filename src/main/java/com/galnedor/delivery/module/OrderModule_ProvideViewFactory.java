/*
 * Produces a CardSaveView by fetching a CreditCardPresenter from the provider and running it
 * through OrderModule2.toPresenter on each get(). Repeated calls return the same object only if
 * that provider does.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardSaveView;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderModule_ProvideViewFactory implements Factory<CardSaveView> {
  private final OrderModule2 module;
  private final Provider<CreditCardPresenter> creditCardPresenterProvider;

  public OrderModule_ProvideViewFactory(
      OrderModule2 module, Provider<CreditCardPresenter> creditCardPresenterProvider) {
    // These asserts are skipped unless assertions are enabled, so a null argument would otherwise
    // only fail inside get().
    assert module != null;
    this.module = module;
    assert creditCardPresenterProvider != null;
    this.creditCardPresenterProvider = creditCardPresenterProvider;
  }

  @Override
  public CardSaveView get() {
    CardSaveView presenter = module.toPresenter(creditCardPresenterProvider.get());
    // toPresenter returns its input, so this triggers only when the provider yields null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<CardSaveView> create(
      OrderModule2 module, Provider<CreditCardPresenter> creditCardPresenterProvider) {
    return new OrderModule_ProvideViewFactory(module, creditCardPresenterProvider);
  }
}
