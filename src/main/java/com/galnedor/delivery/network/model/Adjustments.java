/*
 * Carries integer adjustment amounts that Gson fills from matching JSON keys.
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

public class Adjustments {

    @SerializedName("payment")
    public Integer payment;
    @SerializedName("shipping")
    public Integer shipping;
    @SerializedName("tax")
    public Integer tax;
    @SerializedName("promotion")
    public Integer promotion;
    /**
     * Without an annotation, Gson reads this from the key "tip". It stays null when the key is
     * absent.
     */
    public Integer tip;
}
