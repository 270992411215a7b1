/*
 * Declares one call showing a message string for a given BaseView.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.presenter.BaseView;

/**
 * Message view interface
 */
public interface MessageView {

    void showMessage(BaseView view, String message);
}
