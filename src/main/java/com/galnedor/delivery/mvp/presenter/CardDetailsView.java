/*
 * View contract showing card details as five separate strings.
 */
package com.galnedor.delivery.mvp.presenter;

public interface CardDetailsView extends BaseView {

    public void showCardDetails(String name, String number, String date, String loc, String code);

}
