/*
 * Declares a single no-argument onSelect callback that returns nothing.
 */
package com.galnedor.delivery.ui.callback;

public interface Listener {
    public void onSelect();
}
