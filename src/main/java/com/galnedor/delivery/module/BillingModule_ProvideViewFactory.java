/*
 * Supplies an OptionsView by pulling an ItemCardPresenterImpl from its provider and widening it
 * through BillingModule.toPresenter on every get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.OptionsView;
import com.galnedor.delivery.mvp.presenter2.ItemCardPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BillingModule_ProvideViewFactory implements Factory<OptionsView> {
  private final BillingModule module;
  private final Provider<ItemCardPresenterImpl> cardPresenterImplProvider;

  public BillingModule_ProvideViewFactory(
      BillingModule module, Provider<ItemCardPresenterImpl> cardPresenterImplProvider) {
    // Both checks depend on assertions being enabled; with them off, a null module or provider
    // fails only when get() dereferences it.
    assert module != null;
    this.module = module;
    assert cardPresenterImplProvider != null;
    this.cardPresenterImplProvider = cardPresenterImplProvider;
  }

  @Override
  public OptionsView get() {
    OptionsView presenter = module.toPresenter(cardPresenterImplProvider.get());
    // Since toPresenter returns its argument, this fires exactly when the provider itself yields
    // null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<OptionsView> create(
      BillingModule module, Provider<ItemCardPresenterImpl> cardPresenterImplProvider) {
    return new BillingModule_ProvideViewFactory(module, cardPresenterImplProvider);
  }
}
