/*
 * Keeps one RetryView, from the view package, for getSource, and toPresenter returns the
 * PackageSubmitPresenter argument unchanged as an ItemsView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ItemsView;
import com.galnedor.delivery.mvp.presenter2.PackageSubmitPresenter;
import com.galnedor.delivery.mvp.view.RetryView;

public class StoreModule {

    private RetryView source;

    public StoreModule(RetryView source) {
        this.source = source;
    }

    public RetryView getSource() {
        return source;
    }

    public ItemsView toPresenter(PackageSubmitPresenter packagePresenter) {
        return packagePresenter;
    }

}
