/*
 * Read-only card record with no setters; Gson fills it, and the SerializedName annotation maps one
 * key by hand.
 */
package com.galnedor.delivery.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * A card saved on the user's profile.
 */
public class CreditCard {

    private Integer id;
    private String brand;
    private String cardholderName;
    /**
     * Kept as a String so leading zeros survive: digits 0421 stay "0421" rather than 421.
     */
    private String last4digits;
    /**
     * Month and year are Strings, so no range check or padding is applied here.
     */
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

    /**
     * True for the user's default card; null when the key is missing.
     */
    public Boolean get_default() {
        return _default;
    }
}
