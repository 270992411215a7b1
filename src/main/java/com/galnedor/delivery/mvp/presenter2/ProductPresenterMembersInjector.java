/*
 * Writes two fields of a FeaturedArticlePresenter after construction: service from the API
 * provider and galleryListener from a ListSelectListener provider.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductPresenterMembersInjector implements MembersInjector<FeaturedArticlePresenter> {
  private final Provider<KlinkApi> apiServiceProvider;
  /**
   * Named sourceProvider, but it supplies the presenter's galleryListener field.
   */
  private final Provider<com.galnedor.delivery.mvp.listener.ListSelectListener> sourceProvider;
  public ProductPresenterMembersInjector(Provider<KlinkApi> apiServiceProvider, Provider<com.galnedor.delivery.mvp.listener.ListSelectListener> sourceProvider) {  
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public void injectMembers(FeaturedArticlePresenter instance) {
    // Rejects null up front so the exception names the cause rather than failing on the field
    // writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection, so presenters injected separately can receive
    // different instances unless the providers return the same one.
    instance.service = apiServiceProvider.get();
    instance.galleryListener = sourceProvider.get();
  }

  public static MembersInjector<FeaturedArticlePresenter> create(Provider<KlinkApi> apiServiceProvider, Provider<com.galnedor.delivery.mvp.listener.ListSelectListener> sourceProvider) {  
    return new ProductPresenterMembersInjector(apiServiceProvider, sourceProvider);
  }
}
