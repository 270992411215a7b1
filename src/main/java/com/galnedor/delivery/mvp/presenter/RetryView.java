/*
 * View contract with a retry signal and a retry error message string.
 */
package com.galnedor.delivery.mvp.presenter;

public interface RetryView extends BaseView {

    public void onRetry();
    public void showRetryError(String message);

}
