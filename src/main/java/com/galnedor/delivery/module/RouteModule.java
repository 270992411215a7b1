/*
 * Keeps one FeaturedView given to the constructor for getSource, and toPresenter returns the
 * FeaturedSelectionPresenter it receives unchanged, typed as ConfirmView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ConfirmView;
import com.galnedor.delivery.mvp.presenter2.FeaturedSelectionPresenter;
import com.galnedor.delivery.mvp.view.FeaturedView;

public class RouteModule {

    private FeaturedView source;

    public RouteModule(FeaturedView source) {
        this.source = source;
    }

    public FeaturedView getSource() {
        return source;
    }

    public ConfirmView toPresenter(FeaturedSelectionPresenter mapsPresenter) {
        return mapsPresenter;
    }

}
