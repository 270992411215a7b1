/*
 * Callback contract with increment and decrement events, each carrying an Integer value.
 */
package com.galnedor.delivery.mvp.listener;

public interface QuantityListener {

    public void onIncrement(Integer value);
    public void onDecrement(Integer value);

}
