/*
 * Builds a ProductsLoadPresenter for Dagger. Each get() constructs a new instance from the current
 * context and view providers. It then passes the instance to the members injector to fill its
 * service field. Callers receive the presenter only after both steps.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.ItemListView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductsLoadPresenterFactory implements Factory<ProductsLoadPresenter> {
  private final MembersInjector<ProductsLoadPresenter> presenterInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ItemListView> viewProvider;

  public ProductsLoadPresenterFactory(
      MembersInjector<ProductsLoadPresenter> presenterInjector,
      Provider<Context> contextProvider,
      Provider<ItemListView> viewProvider) {
    // These asserts are checked only with assertions enabled. Otherwise a null provider shows up
    // later as a NullPointerException inside createPresenter.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ProductsLoadPresenter get() {
    return createPresenter();
  }

  public ProductsLoadPresenter createPresenter() {
    // The providers are queried on every call, so repeated gets may pair different contexts and
    // views.
    ProductsLoadPresenter instance =
        new ProductsLoadPresenter(contextProvider.get(), viewProvider.get());
    // The service is a field, so it can only be set after the constructor has run.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that stores the providers without calling any of them.
   */
  public static Factory<ProductsLoadPresenter> create(
      MembersInjector<ProductsLoadPresenter> presenterInjector,
      Provider<Context> contextProvider,
      Provider<ItemListView> viewProvider) {
    return new ProductsLoadPresenterFactory(presenterInjector, contextProvider, viewProvider);
  }
}
