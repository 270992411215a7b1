/*
 * Read-only record of a saved address: it has no setters and no constructor arguments, so every
 * field comes from deserialization and may be null when a key is absent.
 */
package com.galnedor.delivery.mvp.model;

/**
 * An address saved on the user's account. Gson fills the fields through the client's snake_case
 * naming, e.g. addressLine1 from address_line1.
 */
public class Address {

    private Integer id;
    private String addressLine1;
    private String addressLine2;
    private String locality;
    /**
     * Kept as a String so leading zeros survive: a postal code of 02134 stays "02134", where an
     * int would give 2134.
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

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getLocality() {
        return locality;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getAdministrativeArea() {
        return administrativeArea;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
