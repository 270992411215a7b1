package com.galnedor.delivery.mvp.view;

/**
 * Quantity counter
 */
public interface QuantityView extends MessageView, AlertView, LoadingView {

    void onRemove();

    void onIncrement();

    void onRetryLocation();

    /**
     * Count is a plain int, and this interface enforces no range on it.
     */
    void setCount(int count);
}
