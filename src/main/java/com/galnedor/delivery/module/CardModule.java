/*
 * Keeps a StoreInfoView for CardModule_ProvideViewFactory and lets
 * CardModule_ProvidePresenterFactory hand out an AddCardPresenter as a CardDetailView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardDetailView;
import com.galnedor.delivery.mvp.presenter2.AddCardPresenter;
import com.galnedor.delivery.mvp.view.StoreInfoView;

/**
 * Holds one StoreInfoView. providePresenter returns the AddCardPresenter itself, typed as CardDetailView.
 */
public class CardModule {

  private StoreInfoView view;

  public CardModule(StoreInfoView view) {
    this.view = view;
  }

  public StoreInfoView provideView() {
    return view;
  }

  /**
   * Valid only because AddCardPresenter is a CardDetailView subtype; nothing is wrapped, the
   * argument is returned.
   */
  public CardDetailView providePresenter(AddCardPresenter presenter) {
    return presenter;
  }
}
