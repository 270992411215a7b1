/*
 * Contract reporting an error as an int code; it does not extend BaseView.
 */
package com.galnedor.delivery.mvp.presenter;

public interface ErrorView {

    public void showError(int error);

}
