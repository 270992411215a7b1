/*
 * View contract for price as distance, integer and fraction parts, plus a marker.
 */
package com.galnedor.delivery.mvp.presenter;

public interface PriceView extends BaseView {

    void showPrice(String distance, Integer price, Integer fraction);
    void showMarker(int move, String price, Integer calc);
}
