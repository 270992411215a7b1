/*
 * Keeps a BannerView for LoginViewFactory and lets LoginPresenterFactory expose a
 * FeaturedArticlePresenter as a SectionView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.SectionView;
import com.galnedor.delivery.mvp.presenter2.FeaturedArticlePresenter;
import com.galnedor.delivery.mvp.view.BannerView;

/**
 * Holds one BannerView. providePresenter returns the FeaturedArticlePresenter itself, typed as SectionView.
 */
public class LoginModule {

  private BannerView view;

  public LoginModule(BannerView view) {
    this.view = view;
  }

  public BannerView provideView() {
    return view;
  }

  /**
   * Valid only because FeaturedArticlePresenter is a SectionView subtype; the argument comes back
   * unchanged.
   */
  public SectionView providePresenter(FeaturedArticlePresenter presenter) {
    return presenter;
  }
}
