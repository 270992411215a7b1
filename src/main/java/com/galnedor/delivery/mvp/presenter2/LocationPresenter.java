/*
 * Turns coordinates and text queries into addresses and geocodes through the injected api and
 * reports the results to a GeocodeView. Each of the four entry points enqueues one asynchronous
 * call. showPosition and showQuery wrap their call in showLoading and hideLoading, while
 * showSuggestion and showAddress signal progress through onRetryLocation and onUseCurrentLocation.
 * The api field is set by the members injector after construction and must be in place before any
 * call.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.mvp.model.Geocode;
import com.galnedor.delivery.mvp.presenter.LocationSearchView;
import com.galnedor.delivery.mvp.view.GeocodeView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.LocationAddressResponse;

import java.io.IOException;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class LocationPresenter implements LocationSearchView {

    private GeocodeView view;
    /**
     * Shared across calls but read only by showPosition: it is reset to false on each
     * showPosition, and while true a successful reverse-geocode result is not delivered, though
     * hideLoading still runs.
     */
    private boolean cancelled;

    KlinkApi api;

    public LocationPresenter(GeocodeView view) {
        this.view = view;
    }

    @Override
    public void showPosition(double latitude, double longitude) {

        final Call<LocationAddressResponse> call = api.reverseGeocode(latitude, longitude);
        // The reset comes after the call is created but before it is enqueued, so it applies to
        // this request.
        cancelled = false;

        if (this.view != null)
            this.view.showLoading(this);

        call.enqueue(new Callback<LocationAddressResponse>() {
            @Override
            public void onResponse(Response<LocationAddressResponse> response) {
                if (view != null) {
                    view.hideLoading(LocationPresenter.this);

                    if (response.isSuccess()) {
                        if (!cancelled) {
                            view.showLocationResponse(response.body());
                        }
                    } else {
                        view.showMessage(LocationPresenter.this, "Error");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(LocationPresenter.this);
                view.showMessage(LocationPresenter.this, t.getMessage());
            }
        });
    }

    @Override
    public void showQuery(String query) {

        final Call<Geocode> call = api.geocode(query);

        if (this.view != null)
            this.view.showLoading(this);

        call.enqueue(new Callback<Geocode>() {
            @Override
            public void onResponse(Response<Geocode> response) {
                if (view != null) {
                    view.hideLoading(LocationPresenter.this);

                    if (response.isSuccess()) {
                        view.showGeocode(response.body());
                    } else {
                        // A non-success response shows the server's error body text; reading that
                        // text can throw IOException, whose message is shown instead.
                        try {
                            view.showMessage(LocationPresenter.this, response.errorBody().string());
                        } catch (IOException e) {
                            view.showMessage(LocationPresenter.this, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null) {
                    view.hideLoading(LocationPresenter.this);
                    view.showMessage(LocationPresenter.this, t.getMessage());
                }
            }
        });
    }

    @Override
    public void showSuggestion(String location) {
        Call<Geocode> call = api.geocode(location);
        // onRetryLocation is called before the request starts; on failure onUseCurrentLocation is
        // called and no message is shown.
        view.onRetryLocation();
        call.enqueue(new Callback<Geocode>() {
            @Override
            public void onResponse(Response<Geocode> response) {
                // The body is passed on without checking isSuccess.
                view.onGeocodeSelected(response.body());
            }
            @Override
            public void onFailure(Throwable t) {
                view.onUseCurrentLocation();
            }
        });
    }

    @Override
    public void showAddress(Geocode geocode) {
        api.reverseGeocode(geocode.getLatitude(), geocode.getLongitude()).enqueue(new Callback<LocationAddressResponse>() {
            @Override
            public void onResponse(Response<LocationAddressResponse> response) {
                // onUseCurrentLocation runs first on both outcomes, before the result or the error
                // message.
                view.onUseCurrentLocation();
                if (response.isSuccess()) {
                    view.onLocationSelected(response.body());
                } else {
                    view.showMessage(LocationPresenter.this, "Error");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.onUseCurrentLocation();
                view.showMessage(LocationPresenter.this, t.getMessage());
            }
        });
    }
}
