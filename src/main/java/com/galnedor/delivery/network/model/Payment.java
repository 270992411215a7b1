/*
 * Maps one payment from JSON: its id, state, integer amount and currency string. Its methods list
 * stays empty unless the payload supplies one.
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Payment {

    @SerializedName("id")
    public Integer id;
    @SerializedName("state")
    public String state;
    @SerializedName("amount")
    public Integer amount;
    @SerializedName("currency")
    public String currency;
    @SerializedName("methods")
    public List<Method_> methods = new ArrayList<Method_>();
}
