/*
 * Backs StoresModule_ProvideSourceFactory, which serves getSource, and
 * StoresModule_ProvideViewFactory, which calls toPresenter and so serves LocationView, not the
 * QuantityView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.LocationView;
import com.galnedor.delivery.mvp.presenter2.StoresPresenterImpl;
import com.galnedor.delivery.mvp.view.QuantityView;

/**
 * Holds one QuantityView. toPresenter returns the StoresPresenterImpl itself, typed as LocationView.
 */
public class StoresModule {

  private QuantityView source;

  /**
   * Null is stored as is; StoresModule_ProvideSourceFactory.get() throws on it.
   */
  public StoresModule(QuantityView source) {
    this.source = source;
  }

  public QuantityView getSource() {
    return source;
  }

  public LocationView toPresenter(StoresPresenterImpl presenter) {
    return presenter;
  }
}
