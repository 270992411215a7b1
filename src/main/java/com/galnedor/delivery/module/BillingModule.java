/*
 * Holds one InputView given at construction and returns it from getSource; toPresenter hands back
 * the ItemCardPresenterImpl argument unchanged, now typed as OptionsView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.OptionsView;
import com.galnedor.delivery.mvp.presenter2.ItemCardPresenterImpl;
import com.galnedor.delivery.mvp.view.InputView;

public class BillingModule {

    private InputView source;

    public BillingModule(InputView source) {
        this.source = source;
    }

    public InputView getSource() {
        return source;
    }

    public OptionsView toPresenter(ItemCardPresenterImpl cardPresenter) {
        return cardPresenter;
    }
}
