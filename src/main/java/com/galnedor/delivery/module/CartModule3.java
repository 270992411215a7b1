/*
 * Keeps a CartView and returns it from provideView, while providePresenter passes a CartPresenter
 * through unchanged under the TipView type, which requires CartPresenter to be a TipView subtype.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.TipView;
import com.galnedor.delivery.mvp.presenter2.CartPresenter;
import com.galnedor.delivery.mvp.view.CartView;

/**
 * Holds one CartView. providePresenter returns the CartPresenter itself, typed as TipView.
 */
public class CartModule3 {

  private CartView view;

  public CartModule3(CartView view) {
    this.view = view;
  }

  public CartView provideView() {
    return view;
  }

  public TipView providePresenter(CartPresenter presenter) {
    return presenter;
  }
}
