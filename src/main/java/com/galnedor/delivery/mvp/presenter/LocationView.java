/*
 * View contract that shows a lat/lng location or hides it.
 */
package com.galnedor.delivery.mvp.presenter;

public interface LocationView extends BaseView {

    public void showLocation(double lat, double lng);
    public void hideLocation();
}
