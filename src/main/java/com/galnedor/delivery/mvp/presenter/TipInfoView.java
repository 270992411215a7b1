/*
 * View contract showing tip info as title, price and description strings.
 */
package com.galnedor.delivery.mvp.presenter;

public interface TipInfoView extends BaseView {

    public void showTipInfo(String title, String price, String desc);
}
