/*
 * Supplies a PriceView by taking a ProductsLoadPresenter from its provider and passing it through
 * ReviewModule.toPresenter each time get() runs. Nothing is cached here, so whether calls share
 * one presenter is up to the provider.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.PriceView;
import com.galnedor.delivery.mvp.presenter2.ProductsLoadPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReviewModule_ProvideViewFactory implements Factory<PriceView> {
  private final ReviewModule module;
  private final Provider<ProductsLoadPresenter> productsLoaderPresenterProvider;

  public ReviewModule_ProvideViewFactory(
      ReviewModule module, Provider<ProductsLoadPresenter> productsLoaderPresenterProvider) {
    // Checked only when assertions are on; with them off, a null is kept and fails at get().
    assert module != null;
    this.module = module;
    assert productsLoaderPresenterProvider != null;
    this.productsLoaderPresenterProvider = productsLoaderPresenterProvider;
  }

  @Override
  public PriceView get() {
    PriceView presenter =
        module.toPresenter(productsLoaderPresenterProvider.get());
    // Fires only if the provider yields null, since toPresenter returns its argument.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<PriceView> create(
      ReviewModule module,
      Provider<ProductsLoadPresenter> productsLoaderPresenterProvider) {
    return new ReviewModule_ProvideViewFactory(module, productsLoaderPresenterProvider);
  }
}
