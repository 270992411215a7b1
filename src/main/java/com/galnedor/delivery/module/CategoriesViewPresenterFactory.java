/*
 * Adapts a Provider of ProductsPresenter to a Factory of RefreshView: get() fetches a presenter,
 * passes it through CategoriesFragmentModule.providePresenter to change its static type, and
 * refuses null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.RefreshView;
import com.galnedor.delivery.mvp.presenter2.ProductsPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a ProductsPresenter from the provider and returns it as RefreshView.
 */
public final class CategoriesViewPresenterFactory implements Factory<RefreshView> {
  private final CategoriesFragmentModule module;
  /**
   * The factory holds no presenter, so whether RefreshView consumers share one ProductsPresenter
   * depends on this provider.
   */
  private final Provider<ProductsPresenter> productsPresenterProvider;

  public CategoriesViewPresenterFactory(CategoriesFragmentModule module, Provider<ProductsPresenter> productsPresenterProvider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert productsPresenterProvider != null;
    this.productsPresenterProvider = productsPresenterProvider;
  }

  @Override
  public RefreshView get() {
    RefreshView presenter = module.providePresenter(productsPresenterProvider.get());
    // Since providePresenter returns its argument, only a null from productsPresenterProvider ends
    // up here.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<RefreshView> create(CategoriesFragmentModule module, Provider<ProductsPresenter> productsPresenterProvider) {
    return new CategoriesViewPresenterFactory(module, productsPresenterProvider);
  }
}
