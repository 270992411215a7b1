// Stand-in for Google Play services Places (com.google.android.gms.location.places): with no places
// service to ask, the one prediction for a query is the typed text itself, given while the client is
// connected.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collections;
import java.util.List;

public final class Places {
    // Status code of a request made on a client that is not connected.
    private static final int API_NOT_CONNECTED = 17;

    public static final Api<Void> GEO_DATA_API = new Api<>();
    public static final Api<Void> PLACE_DETECTION_API = new Api<>();

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
                final String query, LatLngBounds bounds, AutocompleteFilter filter) {
            if (!client.isConnected()) {
                return new PendingResult<>(new AutocompletePredictionBuffer(new Status(API_NOT_CONNECTED),
                        Collections.<AutocompletePrediction>emptyList()));
            }
            // The bounds and filter are ignored; the real API biases predictions to the bounds and
            // limits their types by the filter.
            List<AutocompletePrediction> predictions = Collections.<AutocompletePrediction>singletonList(
                    new AutocompletePrediction() {
                        @Override
                        public CharSequence getFullText(CharacterStyle matchStyle) {
                            return query;
                        }
                    });
            return new PendingResult<>(new AutocompletePredictionBuffer(new Status(0), predictions));
        }
    };

    private Places() {
    }
}
