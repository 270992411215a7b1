/*
 * View contract with a single no-argument showSuccess method.
 */
package com.galnedor.delivery.mvp.presenter;

public interface ProgressView extends BaseView {

    public void showSuccess();

}
