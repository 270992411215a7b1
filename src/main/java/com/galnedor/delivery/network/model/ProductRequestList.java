/*
 * Wraps a list of ProductCartFake entries that Gson serializes under the key "items".
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductRequestList {

    @SerializedName("items")
    private List<ProductCartFake> items = new ArrayList<>();

    public ProductRequestList(List<ProductCartFake> items) {
        // Replaces the empty default with the given list, which may be null.
        this.items = items;
    }
}
