package com.galnedor.delivery.mvp.view;

/**
 * Tap action view interface
 */
public interface TapView {

    /**
     * A single callback with no arguments and no inherited methods.
     */
    void onTap();
}
