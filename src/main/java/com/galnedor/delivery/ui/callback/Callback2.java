/*
 * Declares a single no-argument onComplete callback that returns nothing.
 */
package com.galnedor.delivery.ui.callback;

public interface Callback2 {
    public void onComplete();
}
