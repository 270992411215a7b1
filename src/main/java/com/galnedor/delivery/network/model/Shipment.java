/*
 * Maps a shipment's id, state and methods from JSON. The methods list stays empty unless the
 * payload provides one.
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Shipment {

    @SerializedName("id")
    public Integer id;
    @SerializedName("state")
    public String state;
    @SerializedName("methods")
    public List<Method_> methods = new ArrayList<Method_>();
}
