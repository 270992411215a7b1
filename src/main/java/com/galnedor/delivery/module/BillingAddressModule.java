/*
 * Keeps an AddressFormView for BillingAddressModule_ProvideViewFactory and lets
 * BillingAddressModule_ProvidePresenterFactory expose a CreditCardPresenter2 as a CardView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardView;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenter2;
import com.galnedor.delivery.mvp.view.AddressFormView;

/**
 * Holds one AddressFormView. providePresenter returns the CreditCardPresenter2 itself, typed as CardView.
 */
public class BillingAddressModule {

  private AddressFormView view;

  public BillingAddressModule(AddressFormView view) {
    this.view = view;
  }

  public AddressFormView provideView() {
    return view;
  }

  /**
   * Valid only because CreditCardPresenter2 is a CardView subtype; the argument comes back as the
   * same object.
   */
  public CardView providePresenter(CreditCardPresenter2 presenter) {
    return presenter;
  }
}
