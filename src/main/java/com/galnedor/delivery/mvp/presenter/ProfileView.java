/*
 * Contract implemented by ProfileUpdatePresenter: showProgress, and showProfile with four profile
 * strings.
 */
package com.galnedor.delivery.mvp.presenter;

public interface ProfileView extends BaseView {

    public void showProgress();
    public void showProfile(String name, String email, String phone, String birthday);
}
