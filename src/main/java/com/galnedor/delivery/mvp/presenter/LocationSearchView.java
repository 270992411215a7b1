/*
 * View contract for location search output: a Geocode address, a lat/lng position, the query text
 * and a suggestion id.
 */
package com.galnedor.delivery.mvp.presenter;

import com.galnedor.delivery.mvp.model.Geocode;

public interface LocationSearchView extends BaseView {

    public void showAddress(Geocode geocode);
    public void showPosition(double lat, double lng);
    public void showQuery(String query);
    public void showSuggestion(String id);

}
