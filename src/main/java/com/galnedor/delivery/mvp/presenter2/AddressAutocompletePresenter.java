/*
 * Turns typed text into Google Places autocomplete suggestions for an AddressMatchView. The
 * constructor builds and connects a GoogleApiClient. Each query of three or more characters is
 * then debounced on a shared Timer. When a SuggestionTask fires, it asks GeoDataApi for
 * predictions and hands their full texts to the view as AddressSuggestions. onStart reconnects the
 * client, showLoading disconnects it, and onConnectionSuspended reconnects at once.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.galnedor.delivery.mvp.model.AddressSuggestions;
import com.galnedor.delivery.mvp.presenter.HistoryView;
import com.galnedor.delivery.mvp.view.AddressMatchView;
import com.galnedor.delivery.network.KlinkApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AddressAutocompletePresenter implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, HistoryView {
    /**
     * Assigned by AddressAutocompleteMembersInjector after the constructor has run. It is
     * package-private so that injector can write it.
     */
    KlinkApi api;
    private GoogleApiClient client;
    private AddressMatchView view;
    private Context context;
    private Activity activity;

    private boolean paused;
    /**
     * One Timer means one background thread, and every SuggestionTask runs on it in schedule
     * order.
     */
    private Timer timer;
    /**
     * Holds the most recently scheduled task so that the next query can cancel it before it fires.
     */
    private SuggestionTask pendingSearch;


    public AddressAutocompletePresenter(AddressMatchView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
        timer = new Timer();
        // The client must exist before connect is called on it on the next line.
        buildClient();
        client.connect();
    }

    @Override
    public void showMessage(String query) {
        // Shorter queries do nothing. "ab" schedules no search, while "abc" schedules one.
        if (query.length() >= 3) {
            // Debounce: a newer query replaces the one still waiting to run
            if (pendingSearch != null) {
                // Cancelling has no effect on a task that has already started or finished.
                pendingSearch.cancel();
            }
            pendingSearch = new SuggestionTask(query);
            // The delay is 250 ms. If "abc" and then "abcd" arrive within 250 ms, only "abcd" is
            // searched.
            timer.schedule(pendingSearch, 250l);
        }
    }

    @Override
    public void onStart() {
        client.connect();
    }

    @Override
    public void showLoading() {
        // Disconnect is only called while connected.
        if (client.isConnected()) {
            client.disconnect();
        }
    }

    @Override
    public void hideLoading() {
        paused = true;
    }

    @Override
    public void showRetry() {
        paused = false;
    }


    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i("MapPresenter", "Connection suspended");
        // The client reconnects immediately, with no back-off or retry limit.
        client.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is only logged. No reconnect is attempted here, so searches depend
        // on a later onStart.
        Log.i("MapPresenter", "Connection failed: ConnectionResult.getErrorCode() = "
                + connectionResult.getErrorCode());
    }

    /**
     * The client sends connection callbacks to this presenter and includes both the Geo Data and
     * the Place Detection APIs.
     */
    protected synchronized void buildClient() {
        client = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
    }

    /**
     * The class is inner rather than static so that run can reach the presenter's client and view.
     */
    class SuggestionTask extends TimerTask {
        String query;

        /**
         * Each task has its own list, so results from a cancelled or earlier query never mix into
         * a new one.
         */
        private List<String> results;

        public SuggestionTask(String searchQuery) {
            super();
            this.query = searchQuery;
            results = new ArrayList<>();
        }

        @Override
        public void run() {
            try {
                // Null bounds and a null filter mean the search has no area restriction and no
                // type filter. The result waits at most 60 seconds.
                Places.GeoDataApi.getAutocompletePredictions(client, this.query, null, null).setResultCallback(
                        new ResultCallback() {
                            @Override
                            public void onResult(Result result) {
                                handlePredictions((AutocompletePredictionBuffer) result);
                            }

                            public void handlePredictions(AutocompletePredictionBuffer predictions) {
                                if (predictions != null) {
                                    // A failed status leaves the view unchanged, and the buffer is
                                    // still released below.
                                    if (predictions.getStatus().isSuccess()) {
                                        for (AutocompletePrediction prediction : predictions) {
                                            // A null CharacterStyle returns the full text without
                                            // styling spans.
                                            results.add(prediction.getFullText(null).toString());
                                        }
                                        AddressSuggestions suggestions = new AddressSuggestions(results);
                                        view.showAddressMatch(suggestions);
                                    }
                                    // The buffer is released after it has been read, whether or
                                    // not the status succeeded.
                                    predictions.release();
                                }
                            }
                        }, 60, TimeUnit.SECONDS);
            } catch (IllegalStateException e) {
                // The IllegalStateException is logged and the query is dropped. It is not
                // rescheduled.
                Log.i("MapPresenter", "Client not connected, search skipped");
            }
        }

    }
}
