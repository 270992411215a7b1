/*
 * Adds a single retry event to message, alert and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Retryable view interface
 */
public interface RetryView extends MessageView, AlertView, LoadingView {

    void onRetry();
}
