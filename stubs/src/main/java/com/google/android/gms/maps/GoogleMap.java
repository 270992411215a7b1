// Stand-in for Google Play services GoogleMap (com.google.android.gms.maps): keeps the markers and the
// camera position; renders nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_TERRAIN = 3;

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        // Only the position is kept; the icon set on the options is dropped.
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
    }

    /**
     * There is no map to draw, so the type changes nothing.
     */
    public void setMapType(int type) {
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        markers.clear();
    }
}
