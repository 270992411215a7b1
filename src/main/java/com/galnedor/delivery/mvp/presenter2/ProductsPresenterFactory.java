/*
 * Dagger factory for ProductsPresenter. Each get or create call builds a new presenter from the
 * context and browse view providers, then runs the members injector to set its api field. The
 * constructor takes the context first and the view second, the reverse of the other presenters
 * here.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.BrowseView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsPresenterFactory implements Factory<ProductsPresenter> {
  private final MembersInjector<ProductsPresenter> productsPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BrowseView> browseViewProvider;

  public ProductsPresenterFactory(
      MembersInjector<ProductsPresenter> productsPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<BrowseView> browseViewProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces at
    // the first create.
    assert productsPresenterMembersInjector != null;
    this.productsPresenterMembersInjector = productsPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert browseViewProvider != null;
    this.browseViewProvider = browseViewProvider;
  }

  @Override
  public ProductsPresenter get() {
    return create();
  }

  public ProductsPresenter create() {
    ProductsPresenter instance =
        new ProductsPresenter(contextProvider.get(), browseViewProvider.get());
    // api is assigned here, after construction, so it is still null inside the constructor.
    productsPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that forwards its arguments to the constructor unchanged.
   */
  public static Factory<ProductsPresenter> create(
      MembersInjector<ProductsPresenter> productsPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<BrowseView> browseViewProvider) {
    return new ProductsPresenterFactory(
        productsPresenterMembersInjector, contextProvider, browseViewProvider);
  }
}
