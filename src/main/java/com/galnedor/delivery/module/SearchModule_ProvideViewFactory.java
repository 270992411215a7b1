/*
 * Builds the RetryView binding from a SearchModule2 and a PromoCodePresenter provider, holding no
 * state beyond those two references. Because get() asks the provider every time, that provider's
 * scope decides whether callers share one presenter.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.RetryView;
import com.galnedor.delivery.mvp.presenter2.PromoCodePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a PromoCodePresenter from the provider and returns it as RetryView.
 */
public final class SearchModule_ProvideViewFactory implements Factory<RetryView> {
  private final SearchModule2 module;
  private final Provider<PromoCodePresenter> promoCodePresenterProvider;

  public SearchModule_ProvideViewFactory(
      SearchModule2 module, Provider<PromoCodePresenter> promoCodePresenterProvider) {
    // Only enforced when assertions are enabled; otherwise a null is stored and fails inside
    // get().
    assert module != null;
    this.module = module;
    assert promoCodePresenterProvider != null;
    this.promoCodePresenterProvider = promoCodePresenterProvider;
  }

  @Override
  public RetryView get() {
    RetryView presenter =
        module.toPresenter(promoCodePresenterProvider.get());
    // toPresenter returns its argument, so this fires only for a null from the provider.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<RetryView> create(
      SearchModule2 module, Provider<PromoCodePresenter> promoCodePresenterProvider) {
    return new SearchModule_ProvideViewFactory(module, promoCodePresenterProvider);
  }
}
