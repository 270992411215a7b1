/*
 * Keeps a LoginView of the mvp.view type for OrderViewFactory and lets OrderPresenterFactory
 * expose a PhoneEditPresenter as a PhoneEditContract.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.PhoneEditContract;
import com.galnedor.delivery.mvp.presenter2.PhoneEditPresenter;
import com.galnedor.delivery.mvp.view.LoginView;

/**
 * Holds one LoginView. providePresenter returns the PhoneEditPresenter itself, typed as PhoneEditContract.
 */
public class OrderModule {

  private LoginView view;

  public OrderModule(LoginView view) {
    this.view = view;
  }

  public LoginView provideView() {
    return view;
  }

  /**
   * Compiles only because PhoneEditPresenter is a PhoneEditContract subtype; the same object is
   * returned.
   */
  public PhoneEditContract providePresenter(PhoneEditPresenter presenter) {
    return presenter;
  }
}
