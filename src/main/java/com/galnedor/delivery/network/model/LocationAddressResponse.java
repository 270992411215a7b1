/*
 * Holds the parts of an address resolved for a location. The setters let a caller fill one in
 * field by field, and toString joins the parts into one display line.
 */
package com.galnedor.delivery.network.model;

/**
 * An address found for a location. administrativeArea comes as e.g. "US-CA".
 */
public class LocationAddressResponse {

    private String street;
    private String postalCode;
    private String locality;
    private String administrativeArea;
    private String countryCode;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getAdministrativeArea() {
        return administrativeArea;
    }

    public void setAdministrativeArea(String administrativeArea) {
        this.administrativeArea = administrativeArea;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /** The address as one line, the way LocationFragment puts it in its address field. */
    @Override
    public String toString() {
        // The country code is left out, and a null part prints as the word "null". With street S,
        // locality L, area US-CA and postal code P, the result is "S, L, US-CA P".
        return street + ", " + locality + ", " + administrativeArea + " " + postalCode;
    }
}
