/*
 * Pairs an integer id with a name, both read from JSON.
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

public class Method_ {

    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
}
