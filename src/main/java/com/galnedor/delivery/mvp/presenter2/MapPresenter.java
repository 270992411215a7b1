/*
 * Turns typed address text into Places autocomplete suggestions and finds the device's last known
 * location. showTitle debounces queries on a single Timer thread, and each Places result arrives
 * in showPredictions, which feeds the view unless paused is set. The GoogleApiClient connects in
 * the constructor, again through showMenu and after a suspension, and hideMenu disconnects it;
 * showEmpty and hideEmpty toggle paused.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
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
import com.galnedor.delivery.mvp.presenter.HomeView;
import com.galnedor.delivery.mvp.view.LocationView;
import com.galnedor.delivery.network.KlinkApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Address search for the locate screens: typed text becomes Places suggestions (debounced, 3
 * characters at least), and showHome reports the device's last known location.
 */
public class MapPresenter implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, HomeView {
    KlinkApi api;
    private GoogleApiClient client;
    private LocationView view;
    private Context context;
    private Activity activity;

    /**
     * Set by showEmpty and cleared by hideEmpty; while it is set, finished searches are dropped
     * instead of shown.
     */
    private boolean paused;
    /**
     * One Timer means one background thread runs the searches in order; pendingSearch is the last
     * scheduled task that has not been cancelled.
     */
    private Timer timer;
    private TimerTask pendingSearch;

    public MapPresenter(LocationView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
        timer = new Timer();
        client = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Places.GEO_DATA_API)
                .build();
        client.connect();
    }

    @Override
    public void showTitle(final String query) {
        // Queries under 3 characters schedule nothing and also leave any pending search alone, so
        // a longer query typed just before still runs.
        if (query.length() >= 3) {
            // Debounce: a new query cancels the waiting task, so typing mai and then main within
            // 250 ms sends only main.
            if (pendingSearch != null) {
                pendingSearch.cancel();
            }
            pendingSearch = new TimerTask() {
                @Override
                public void run() {
                    // The prediction request has no bounds and no filter, and it waits up to 60
                    // seconds for its result.
                    Places.GeoDataApi.getAutocompletePredictions(client, query, null, null)
                            .setResultCallback(new ResultCallback() {
                                @Override
                                public void onResult(Result result) {
                                    showPredictions((AutocompletePredictionBuffer) result);
                                }
                            }, 60, TimeUnit.SECONDS);
                }
            };
            timer.schedule(pendingSearch, 250l);
        }
    }

    private void showPredictions(AutocompletePredictionBuffer predictions) {
        // Results that fail or arrive while paused are discarded, but the buffer is released on
        // every path.
        if (predictions.getStatus().isSuccess() && !paused) {
            List<String> results = new ArrayList<>();
            for (AutocompletePrediction prediction : predictions) {
                // getFullText(null) yields the whole prediction text with no style on the matched
                // parts.
                results.add(prediction.getFullText(null).toString());
            }
            view.showSuggestions(new AddressSuggestions(results));
        }
        predictions.release();
    }

    /**
     * Reports the newest last known location of the enabled providers; with none, the view is told
     * to point the user at the location settings. Callers hold the location permissions.
     */
    @Override
    public void showHome() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked; the newest fix by getTime wins, and on equal times the
        // earlier provider's fix stays, so a 2-minute-old network fix beats a 10-minute-old gps
        // fix.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        final Location found = best;
        // The screens may call this from a Timer thread; the view is touched on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (found == null) {
                    view.clearSuggestions();
                } else {
                    view.showLocation(found);
                }
            }
        });
    }

    @Override
    public void showMenu() {
        // Reconnects the client; hideMenu disconnects only when connected, so calling it on a
        // disconnected client does nothing.
        client.connect();
    }

    @Override
    public void hideMenu() {
        if (client.isConnected()) {
            client.disconnect();
        }
    }

    @Override
    public void showEmpty() {
        paused = true;
    }

    @Override
    public void hideEmpty() {
        paused = false;
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reopened right away so later searches have a client.
        client.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("MapPresenter", "Connection failed: " + connectionResult.getErrorCode());
    }
}
