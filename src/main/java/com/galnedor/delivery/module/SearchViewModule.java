/*
 * Backs SearchViewModule_ProvideViewFactory and SearchViewModule_ProvidePresenterFactory: one
 * returns the stored CartItemsView, the other upcasts a ProductPresenterImpl.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.AmountView;
import com.galnedor.delivery.mvp.presenter2.ProductPresenterImpl;
import com.galnedor.delivery.mvp.view.CartItemsView;

/**
 * Holds one CartItemsView. providePresenter returns the ProductPresenterImpl itself, typed as AmountView.
 */
public class SearchViewModule {

  private CartItemsView view;

  public SearchViewModule(CartItemsView view) {
    this.view = view;
  }

  public CartItemsView provideView() {
    return view;
  }

  /**
   * Compiles only because ProductPresenterImpl is an AmountView; a null argument comes back as
   * null.
   */
  public AmountView providePresenter(ProductPresenterImpl presenter) {
    return presenter;
  }
}
