/*
 * Contract implemented by PhoneEditPresenter: showDialog takes a name and phone, onDone takes
 * nothing.
 */
package com.galnedor.delivery.mvp.presenter;

public interface PhoneEditContract {

    public void showDialog(String name, String phone);
    public void onDone();

}
