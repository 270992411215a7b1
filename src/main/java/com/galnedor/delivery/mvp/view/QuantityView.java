package com.galnedor.delivery.mvp.view;

/**
 * Quantity counter
 */
public interface QuantityView extends MessageView, AlertView, LoadingView {

    void onRemove();

    void onIncrement();

    void onRetryLocation();

    /**
     * The state is a plain int, one of StoreStates' values; this interface enforces no range on it.
     */
    void setStoreState(int state);
}
