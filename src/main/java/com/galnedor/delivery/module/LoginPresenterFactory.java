/*
 * Adapts a Provider of FeaturedArticlePresenter into a Factory of SectionView, routing each
 * fetched presenter through LoginModule.providePresenter and rejecting null before it reaches a
 * SectionView consumer.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.SectionView;
import com.galnedor.delivery.mvp.presenter2.FeaturedArticlePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a FeaturedArticlePresenter from the provider and returns it as SectionView.
 */
public final class LoginPresenterFactory implements Factory<SectionView> {
  private final LoginModule module;
  /**
   * No instance is cached here; whether get() returns a shared presenter or a new one per call
   * depends on this provider.
   */
  private final Provider<FeaturedArticlePresenter> featuredArticlePresenterProvider;

  public LoginPresenterFactory(LoginModule module, Provider<FeaturedArticlePresenter> featuredArticlePresenterProvider) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert featuredArticlePresenterProvider != null;
    this.featuredArticlePresenterProvider = featuredArticlePresenterProvider;
  }

  @Override
  public SectionView get() {
    SectionView presenter = module.providePresenter(featuredArticlePresenterProvider.get());
    // providePresenter returns its argument, so only a null from featuredArticlePresenterProvider
    // leads here.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<SectionView> create(LoginModule module, Provider<FeaturedArticlePresenter> featuredArticlePresenterProvider) {
    return new LoginPresenterFactory(module, featuredArticlePresenterProvider);
  }
}
