/*
 * Dagger factory that produces FeaturedArticlePresenter instances from a context provider and a
 * BannerView provider, followed by members injection. Each get() returns a new presenter.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductPresenterFactory implements Factory<FeaturedArticlePresenter> {

  private final MembersInjector<FeaturedArticlePresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<com.galnedor.delivery.mvp.view.BannerView> viewProvider;
  
  
  public ProductPresenterFactory(MembersInjector<FeaturedArticlePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<com.galnedor.delivery.mvp.view.BannerView> viewProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public FeaturedArticlePresenter get() {
    return createPresenter();
  }
  
  public FeaturedArticlePresenter createPresenter() {
    // A fresh presenter on each call; its constructor receives the context first, then the view.
    FeaturedArticlePresenter productPresenter = new FeaturedArticlePresenter(contextProvider.get(), viewProvider.get());
    // The injector supplied to create() fills the presenter's field-injected members before it is
    // returned.
    membersInjector.injectMembers(productPresenter);
    return productPresenter;
  }

  /**
   * Static entry point that wraps the constructor and returns the Factory interface type.
   */
  public static Factory<FeaturedArticlePresenter> create(MembersInjector<FeaturedArticlePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<com.galnedor.delivery.mvp.view.BannerView> viewProvider) {  
    return new ProductPresenterFactory(membersInjector, contextProvider, viewProvider);
  }
}
