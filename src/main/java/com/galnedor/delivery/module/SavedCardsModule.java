/*
 * Wiring state for one screen; the factories in this package call provideView, and pass presenters
 * through providePresenter, on each get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ErrorView;
import com.galnedor.delivery.mvp.presenter2.CartPresenterImpl;
import com.galnedor.delivery.mvp.view.TitleView;

/**
 * Holds one TitleView. providePresenter returns the CartPresenterImpl itself, typed as ErrorView.
 */
public class SavedCardsModule {

  private TitleView view;

  /**
   * A null view is accepted here; SavedCardsModule_ProvideViewFactory.get() is what throws on it.
   */
  public SavedCardsModule(TitleView view) {
    this.view = view;
  }

  public TitleView provideView() {
    return view;
  }

  public ErrorView providePresenter(CartPresenterImpl presenter) {
    return presenter;
  }
}
