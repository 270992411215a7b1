/*
 * View contract receiving email and password strings, plus an onReady signal.
 */
package com.galnedor.delivery.mvp.presenter;

public interface LoginView extends BaseView {

    public void showCredentials(String email, String password);
    void onReady();

}
