/*
 * Callback contract reporting a range change as two Integer values.
 */
package com.galnedor.delivery.mvp.listener;

public interface RangeListener {

    public void onRangeChanged(Integer one, Integer two);

}
