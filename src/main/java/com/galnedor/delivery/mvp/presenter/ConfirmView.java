/*
 * View contract with a single no-argument showConfirm method.
 */
package com.galnedor.delivery.mvp.presenter;

public interface ConfirmView extends BaseView {

    public void showConfirm();

}
