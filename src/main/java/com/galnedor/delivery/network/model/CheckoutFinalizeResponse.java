/*
 * Models a checkout result that Gson maps from snake_case JSON keys. It holds boxed totals, a
 * state string, a checkout flag and message, and nested items, shipments, payments, adjustments
 * and delivery details. Boxed fields stay null when their key is missing, so callers must check
 * before unboxing.
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;
import com.galnedor.delivery.mvp.model.Item;

import java.util.ArrayList;
import java.util.List;

public class CheckoutFinalizeResponse {

    @SerializedName("id")
    public Integer id;
    @SerializedName("checkout_message")
    public String checkoutMessage;
    @SerializedName("can_checkout")
    public Boolean canCheckout;
    @SerializedName("adjustment_total")
    public Integer adjustmentTotal;
    @SerializedName("total")
    public Integer total;
    @SerializedName("items_total")
    public Integer itemsTotal;
    @SerializedName("state")
    public String state;
    @SerializedName("channel_id")
    public String channelId;
    /**
     * The three lists start empty, so they stay empty rather than null when the payload omits
     * their keys. An explicit JSON null still replaces them with null.
     */
    @SerializedName("items")
    public List<Item> items = new ArrayList<>();
    @SerializedName("shipments")
    public List<Shipment> shipments = new ArrayList<>();
    @SerializedName("payments")
    public List<Payment> payments = new ArrayList<>();
    @SerializedName("adjustments")
    public Adjustments adjustments;
    @SerializedName("delivery_details")
    public DeliveryDetails deliveryDetails;
}
