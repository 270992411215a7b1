/*
 * Adds hint and status setters plus enable and disable events to message, alert and loading
 * callbacks.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Toggle element view
 */
public interface ToggleView extends MessageView, AlertView, LoadingView {

    void setHint(String hint);

    void setStatus(String status);

    void onEnable();

    void onDisable();
}
