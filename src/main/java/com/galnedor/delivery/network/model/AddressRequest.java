/*
 * All five values are set once in the constructor and exposed only through getters, so a changed
 * address needs a new AddressRequest.
 */
package com.galnedor.delivery.network.model;

/**
 * Body of the address create and update requests.
 */
public class AddressRequest {

    private String addressLine1;
    private String addressLine2;
    private String locality;
    private String administrativeArea;
    private String postalCode;

    /**
     * Arguments are taken in field order; any of them may be null, as nothing here checks them.
     */
    public AddressRequest(String addressLine1, String addressLine2, String locality, String administrativeArea,
                          String postalCode) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.locality = locality;
        this.administrativeArea = administrativeArea;
        this.postalCode = postalCode;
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

    public String getAdministrativeArea() {
        return administrativeArea;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
