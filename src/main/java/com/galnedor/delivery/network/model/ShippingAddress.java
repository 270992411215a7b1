/*
 * A write-only address, filled through setters and then serialized. Fields that are never set stay
 * null.
 */
package com.galnedor.delivery.network.model;

/**
 * The delivery address of a checkout. administrativeArea takes the "US-" prefix, e.g. "US-CA".
 */
public class ShippingAddress {

    private String fullName;
    private String addressLine1;
    private String addressLine2;
    private String postalCode;
    private String administrativeArea;
    private String countryCode;
    private String locality;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Takes the form StateLookup.getStateCode returns, e.g. "US-NY" for "New York", not the bare
     * abbreviation or the state name.
     */
    public void setAdministrativeArea(String administrativeArea) {
        this.administrativeArea = administrativeArea;
    }

    /**
     * Set on its own; administrativeArea already carries its own prefix.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }
}
