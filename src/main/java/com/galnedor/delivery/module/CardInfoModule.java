/*
 * Keeps a PaymentView for CardInfoModule_ProvideViewFactory and lets
 * CardInfoModule_ProvidePresenterFactory expose a DeleteCardPresenter as a PagerView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.PagerView;
import com.galnedor.delivery.mvp.presenter2.DeleteCardPresenter;
import com.galnedor.delivery.mvp.view.PaymentView;

/**
 * Holds one PaymentView. providePresenter returns the DeleteCardPresenter itself, typed as PagerView.
 */
public class CardInfoModule {

  private PaymentView view;

  public CardInfoModule(PaymentView view) {
    this.view = view;
  }

  public PaymentView provideView() {
    return view;
  }

  /**
   * Compiles only because DeleteCardPresenter is a PagerView subtype; the same object is returned.
   */
  public PagerView providePresenter(DeleteCardPresenter presenter) {
    return presenter;
  }
}
