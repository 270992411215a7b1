/*
 * Stores one AmountView for getSource to return, and toPresenter passes the CheckoutPresenterImpl2
 * it receives straight back typed as ProgressView, so the presenter class must implement that
 * interface.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ProgressView;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterImpl2;
import com.galnedor.delivery.mvp.view.AmountView;

public class NotificationModule {
    private AmountView source;

    public NotificationModule(AmountView source) {
        this.source = source;
    }

    public AmountView getSource() {
        return source;
    }

    public ProgressView toPresenter(CheckoutPresenterImpl2 checkoutPresenter) {
        return checkoutPresenter;
    }
}
