/*
 * Holds one PackItemView for getSource and returns the PackItemPresenter passed to toPresenter
 * unchanged, typed as ChoiceView, so no wrapping or copying takes place.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ChoiceView;
import com.galnedor.delivery.mvp.presenter2.PackItemPresenter;
import com.galnedor.delivery.mvp.view.PackItemView;

public class ShipmentModule {

    private PackItemView source;

    public ShipmentModule(PackItemView source) {
        this.source = source;
    }

    public PackItemView getSource() {
        return source;
    }

    public ChoiceView toPresenter(PackItemPresenter loginPresenter) {
        return loginPresenter;
    }

}
