// Stand-in for Google Play services Marker (com.google.android.gms.maps.model): a marker on a map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }
}
