/*
 * Adds display and selection of a Geocode or a location response, plus current-location and retry
 * events, to message and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.Geocode;
import com.galnedor.delivery.network.model.LocationAddressResponse;

/**
 * Geocode view
 */
public interface GeocodeView extends MessageView, LoadingView {

    void showGeocode(Geocode geocode);

    void showLocationResponse(LocationAddressResponse locationResponse);

    void onGeocodeSelected(Geocode geocode);

    void onLocationSelected(LocationAddressResponse locationResponse);

    void onUseCurrentLocation();

    void onRetryLocation();
}
