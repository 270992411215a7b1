/*
 * Built empty and filled through setters; nothing here reads the fields, and any value never set
 * stays null when the request is written out.
 */
package com.galnedor.delivery.network.model;

/**
 * Body of PUT /cart/checkout/.
 */
public class CheckoutRequest {

    private ShippingAddress shippingAddress;
    private String phoneNumber;
    private String additionalInformation;

    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }
}
