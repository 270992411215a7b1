/*
 * Adds a double amount display to message, alert and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Amount view interface
 */
public interface AmountView extends MessageView, AlertView, LoadingView {

    void showAmount(double amount);
}
