/*
 * Contract with a single no-argument onBack method; it does not extend BaseView.
 */
package com.galnedor.delivery.mvp.presenter;

public interface BackView {

    public void onBack();

}
