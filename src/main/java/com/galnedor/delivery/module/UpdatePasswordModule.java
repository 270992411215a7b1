/*
 * Holds a StatusView for UpdatePasswordModule_ProvideViewFactory and upcasts a
 * ChangePasswordPresenterImpl for UpdatePasswordModule_ProvidePresenterFactory; neither method
 * validates its value.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.TipInfoView;
import com.galnedor.delivery.mvp.presenter2.ChangePasswordPresenterImpl;
import com.galnedor.delivery.mvp.view.StatusView;

/**
 * Holds one StatusView. providePresenter returns the ChangePasswordPresenterImpl itself, typed as TipInfoView.
 */
public class UpdatePasswordModule {

  private StatusView view;

  public UpdatePasswordModule(StatusView view) {
    this.view = view;
  }

  public StatusView provideView() {
    return view;
  }

  /**
   * The return type compiles only because ChangePasswordPresenterImpl is a TipInfoView.
   */
  public TipInfoView providePresenter(ChangePasswordPresenterImpl presenter) {
    return presenter;
  }
}
