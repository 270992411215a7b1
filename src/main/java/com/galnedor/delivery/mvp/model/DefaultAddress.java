/*
 * Mostly read-only, with setters for four of its six fields.
 */
package com.galnedor.delivery.mvp.model;

/**
 * The user's default address, read from the profile's default_address key. It is also built by
 * hand from the stored location before geocoding.
 */
public class DefaultAddress {

    /**
     * No setter exists for id or administrativeArea, so an instance built with the setters alone
     * leaves both null, and code using a hand-built address must allow for that.
     */
    private Integer id;
    private String addressLine1;
    private String locality;
    /**
     * A String, so a value such as "02134" keeps its leading zero.
     */
    private String postalCode;
    private String administrativeArea;
    private String countryCode;

    public Integer getId() {
        return id;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getAdministrativeArea() {
        return administrativeArea;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
