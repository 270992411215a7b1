package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * A card as returned by /user/credit-cards/.
 */
public class CreditCardPostResponse {

    private Integer id;
    private String brand;
    private String cardholderName;
    private String last4digits;
    private String expiryMonth;
    private String expiryYear;
    private String token;

    /**
     * The JSON key is default. That is a Java keyword, so it cannot be the field name.
     */
    @SerializedName("default")
    private Boolean _default;

    public Integer getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getLast4digits() {
        return last4digits;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getToken() {
        return token;
    }

    public Boolean get_default() {
        return _default;
    }
}
