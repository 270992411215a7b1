/*
 * Dependency source for SearchViewFactory and SearchPresenterFactory, which call provideView and
 * providePresenter on each get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.BackView;
import com.galnedor.delivery.mvp.presenter2.SignOutPresenterImpl;
import com.galnedor.delivery.mvp.view.TapView;

/**
 * Holds one TapView. providePresenter returns the SignOutPresenterImpl itself, typed as BackView.
 */
public class SearchModule {

  private TapView view;

  /**
   * The view is kept as given, null included; SearchViewFactory.get() is what rejects a null.
   */
  public SearchModule(TapView view) {
    this.view = view;
  }

  public TapView provideView() {
    return view;
  }

  public BackView providePresenter(SignOutPresenterImpl presenter) {
    return presenter;
  }
}
