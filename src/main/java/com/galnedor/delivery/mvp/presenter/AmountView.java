/*
 * View contract that shows an amount with currency and color, and reports a phone error.
 */
package com.galnedor.delivery.mvp.presenter;

public interface AmountView extends BaseView {

    public void showAmount(String amount, String currency, int color);
    public void showPhoneError(int errorCode, String phone, String email);
}
