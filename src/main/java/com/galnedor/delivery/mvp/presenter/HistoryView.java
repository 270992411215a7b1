/*
 * View contract for loading, a message, a retry prompt and onStart.
 */
package com.galnedor.delivery.mvp.presenter;

public interface HistoryView extends BaseView {

    void showLoading();
    void hideLoading();
    void showMessage(String message);
    void showRetry();
    void onStart();
}
