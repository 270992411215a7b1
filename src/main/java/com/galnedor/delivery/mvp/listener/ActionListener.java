/*
 * Callback contract with one no-argument method, onAction, for signaling an action.
 */
package com.galnedor.delivery.mvp.listener;

public interface ActionListener {

    public void onAction();

}
