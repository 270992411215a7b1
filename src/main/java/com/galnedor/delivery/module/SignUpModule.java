/*
 * Dependency holder read by SignUpModule_ProvideViewFactory and
 * SignUpModule_ProvidePresenterFactory; neither method here checks for null, leaving that to those
 * factories.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardDetailsView;
import com.galnedor.delivery.mvp.presenter2.SignUpPresenterImpl;
import com.galnedor.delivery.mvp.view.ProductDetailView;

/**
 * Holds one ProductDetailView. providePresenter returns the SignUpPresenterImpl itself, typed as CardDetailsView.
 */
public class SignUpModule {

  private ProductDetailView view;

  /**
   * Stored as given; no method in this class reassigns the field afterwards.
   */
  public SignUpModule(ProductDetailView view) {
    this.view = view;
  }

  public ProductDetailView provideView() {
    return view;
  }

  public CardDetailsView providePresenter(SignUpPresenterImpl presenter) {
    return presenter;
  }
}
