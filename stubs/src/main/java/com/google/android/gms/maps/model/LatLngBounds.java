// Stand-in for Google Play services LatLngBounds (com.google.android.gms.maps.model): the area a place
// prediction is biased to; the app passes none.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    private LatLngBounds() {
    }
}
