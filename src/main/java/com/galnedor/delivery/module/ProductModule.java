/*
 * Keeps an AddressMatchView and returns it from provideView, while providePresenter hands back an
 * AddressAutocompletePresenter unchanged as a HistoryView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.HistoryView;
import com.galnedor.delivery.mvp.presenter2.AddressAutocompletePresenter;
import com.galnedor.delivery.mvp.view.AddressMatchView;

/**
 * Holds one AddressMatchView. providePresenter returns the AddressAutocompletePresenter itself, typed as HistoryView.
 */
public class ProductModule {

  private AddressMatchView view;

  public ProductModule(AddressMatchView view) {
    this.view = view;
  }

  public AddressMatchView provideView() {
    return view;
  }

  /**
   * Compiles only because AddressAutocompletePresenter is a HistoryView subtype; no wrapper is
   * created.
   */
  public HistoryView providePresenter(AddressAutocompletePresenter presenter) {
    return presenter;
  }
}
