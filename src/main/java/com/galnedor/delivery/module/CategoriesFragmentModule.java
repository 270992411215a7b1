/*
 * Keeps a BrowseView for CategoriesViewFactory and lets CategoriesViewPresenterFactory expose a
 * ProductsPresenter as a RefreshView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.RefreshView;
import com.galnedor.delivery.mvp.presenter2.ProductsPresenter;
import com.galnedor.delivery.mvp.view.BrowseView;

/**
 * Holds one BrowseView. providePresenter returns the ProductsPresenter itself, typed as RefreshView.
 */
public class CategoriesFragmentModule {

  private BrowseView view;

  public CategoriesFragmentModule(BrowseView view) {
    this.view = view;
  }

  public BrowseView provideView() {
    return view;
  }

  /**
   * Works only because ProductsPresenter is a RefreshView subtype; the same object is returned,
   * not a wrapper.
   */
  public RefreshView providePresenter(ProductsPresenter presenter) {
    return presenter;
  }
}
