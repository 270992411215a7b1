/*
 * Backs UserAddressModule_ProvideSourceFactory, which serves getSource, and
 * UserAddressModule_ProvideViewFactory, which serves the CheckoutView from toPresenter.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CheckoutView;
import com.galnedor.delivery.mvp.presenter2.AddressPresenter;
import com.galnedor.delivery.mvp.view.WizardView;

/**
 * Holds one WizardView. toPresenter returns the AddressPresenter itself, typed as CheckoutView.
 */
public class UserAddressModule {

  private WizardView source;

  /**
   * Accepts null; the get() of the source factory is what throws on it.
   */
  public UserAddressModule(WizardView source) {
    this.source = source;
  }

  public WizardView getSource() {
    return source;
  }

  public CheckoutView toPresenter(AddressPresenter presenter) {
    return presenter;
  }
}
