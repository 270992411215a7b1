/*
 * Read-only coordinates held as primitive doubles, so unset values read as 0.0 rather than null.
 */
package com.galnedor.delivery.mvp.model;

/**
 * The coordinates of a geocoded address.
 */
public class Geocode {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
