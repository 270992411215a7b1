/*
 * Keeps one ToggleView for lookup via getSource, and toPresenter returns the given LoginPresenter
 * as-is, seen through the LoginView interface.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.LoginView;
import com.galnedor.delivery.mvp.presenter2.LoginPresenter;
import com.galnedor.delivery.mvp.view.ToggleView;

public class CartModule2 {

    private ToggleView source;

    public CartModule2(ToggleView source) {
        this.source = source;
    }

    public ToggleView getSource() {
        return source;
    }

    public LoginView toPresenter(LoginPresenter loginPresenter) {
        return loginPresenter;
    }

}
