/*
 * Keeps one ContextView from its constructor for getSource, and toPresenter returns the
 * ForgotPasswordPresenter it is given unchanged, typed as PasswordResetView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.PasswordResetView;
import com.galnedor.delivery.mvp.presenter2.ForgotPasswordPresenter;
import com.galnedor.delivery.mvp.view.ContextView;

public class ProfileModule2 {

    private ContextView source;

    public ProfileModule2(ContextView source) {
        this.source = source;
    }

    public ContextView getSource() {
        return source;
    }

    public PasswordResetView toPresenter(ForgotPasswordPresenter presenter) {
        return presenter;
    }
}
