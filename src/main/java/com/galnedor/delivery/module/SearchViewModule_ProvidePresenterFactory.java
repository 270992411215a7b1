/*
 * Supplies AmountView to Dagger. Each get() pulls a ProductPresenterImpl from the provider given
 * at construction, routes it through SearchViewModule.providePresenter and returns it; create is a
 * static shortcut for the constructor.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.AmountView;
import com.galnedor.delivery.mvp.presenter2.ProductPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a ProductPresenterImpl from the provider and returns it as AmountView.
 */
public final class SearchViewModule_ProvidePresenterFactory implements Factory<AmountView> {
  private final SearchViewModule module;
  private final Provider<ProductPresenterImpl> productPresenterImplProvider;

  public SearchViewModule_ProvidePresenterFactory(SearchViewModule module, Provider<ProductPresenterImpl> productPresenterImplProvider) {
    // Assert checks run only when assertions are enabled, so without them a null module or
    // provider is accepted and fails at the first get().
    assert module != null;
    this.module = module;
    assert productPresenterImplProvider != null;
    this.productPresenterImplProvider = productPresenterImplProvider;
  }

  @Override
  public AmountView get() {
    AmountView presenter = module.providePresenter(productPresenterImplProvider.get());
    // providePresenter returns its argument, so this fires when the provider itself yields null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<AmountView> create(SearchViewModule module, Provider<ProductPresenterImpl> productPresenterImplProvider) {
    return new SearchViewModule_ProvidePresenterFactory(module, productPresenterImplProvider);
  }
}
