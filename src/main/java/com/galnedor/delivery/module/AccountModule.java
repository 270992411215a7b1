/*
 * Stores the GeocodeView given at construction and returns that same reference from getSource,
 * while toPresenter returns its LocationPresenter argument typed as LocationSearchView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.LocationSearchView;
import com.galnedor.delivery.mvp.presenter2.LocationPresenter;
import com.galnedor.delivery.mvp.view.GeocodeView;

public class AccountModule {

    private GeocodeView source;

    public AccountModule(GeocodeView source) {
        this.source = source;
    }

    public GeocodeView getSource() {
        return source;
    }

    public LocationSearchView toPresenter(LocationPresenter locationPresenter) {
        return locationPresenter;
    }

}
