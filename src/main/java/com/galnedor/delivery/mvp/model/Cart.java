package com.galnedor.delivery.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills each field from the JSON key named in its SerializedName. Keys missing from the JSON
 * keep the field defaults, such as the empty lists.
 */
public class Cart {

    @SerializedName("total")
    private int total;

    @SerializedName("items_total")
    private int itemsTotal;

    @SerializedName("tax_total")
    private int taxTotal;

    @SerializedName("tip_total")
    private int tipTotal;

    @SerializedName("shipping_total")
    private int shippingTotal;

    @SerializedName("promotion_total")
    private int promotionTotal;

    @SerializedName("items")
    private List<Item> items = new ArrayList<Item>();

    @SerializedName("can_checkout")
    private boolean canCheckout;

    /**
     * canCheckout stays false when the key is missing.
     */
    @SerializedName("checkout_message")
    private String checkoutMessage;

    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<>();

    /**
     * Gets the total price
     *
     * @return
     *         The total
     */
    public int getTotal() {
        // All totals are plain ints, and this class applies no unit or scale to them.
        return total;
    }

    /**
     * Sets the total price
     *
     * @param total
     *            The total
     */
    public void setTotal(Integer total) {
        // The argument is unboxed into an int field, so passing null throws a
        // NullPointerException.
        this.total = total;
    }

    /**
     * Gets the items total price
     *
     * @return
     *         The items total
     */
    public int getItemsTotal() {
        return itemsTotal;
    }

    /**
     * Sets the items total price
     *
     * @param itemsTotal
     *          The items total
     */
    public void setItemsTotal(int itemsTotal) {
        this.itemsTotal = itemsTotal;
    }

    /**
     * Gets the total tax
     *
     * @return
     *         The tax total
     */
    public int getTaxTotal() {
        return taxTotal;
    }

    /**
     * Sets the total tax
     *
     * @param  tax
     *          The tax total
     */
    public void setTaxTotal(int tax) {
        this.taxTotal = tax;
    }

    /**
     * Gets the total tip
     *
     * @return
     *         The tip total
     */
    public int getTipTotal() {
        return tipTotal;
    }

    /**
     * Sets the total tip
     *
     * @param tip
     *          The tip total
     */
    public void setTipTotal(int tip) {
        this.tipTotal = tip;
    }

    /**
     * Gets the total shipping
     *
     * @return
     *         The shipping total
     */
    public int getShippingTotal() {
        return shippingTotal;
    }

    /**
     * Sets the total shipping
     *
     * @param shipping
     *          The shipping total
     */
    public void setShippingTotal(int shipping) {
        this.shippingTotal = shipping;
    }

    /**
     * Gets the total promotion
     *
     * @return
     *         The promotion total
     */
    public int getPromotionTotal() {
        return promotionTotal;
    }

    /**
     * Sets the total promotion
     *
     * @param total
     *          The promotion total
     */
    public void setPromotionTotal(int total) {
        this.promotionTotal = total;
    }

    /**
     * Gets the items
     *
     * @return
     *         The items
     */
    public List<Item> getItems() {
        // Returns the stored list itself, so edits made through it change this cart.
        return items;
    }

    /**
     * Sets the items
     *
     * @param items
     *          The items
     */
    public void setItems(List<Item> items) {
        // Keeps the given list, not a copy; passing null replaces the empty default.
        this.items = items;
    }

    /**
     * Checks if cart can checkout
     *
     * @return
     *         The can_checkout
     */
    public boolean getCanCheckout() {
        return canCheckout;
    }

    /**
     * Sets if cart can checkout
     *
     * @param canCheckout
     *          The can_checkout
     */
    public void setCanCheckout(boolean canCheckout) {
        this.canCheckout = canCheckout;
    }

    /**
     * Gets cart checkout message
     *
     * @return
     *         The checkout_message
     */
    public String getCheckoutMessage() {
        return checkoutMessage;
    }

    /**
     * Sets the checkout message
     *
     * @param checkoutMessage
     *          The checkout_message
     */
    public void setCheckoutMessage(String checkoutMessage) {
        this.checkoutMessage = checkoutMessage;
    }

    /**
     * Overload of setTotal(Integer). An int argument such as setTotal(500) picks this one and
     * skips boxing.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Reads the same field as getCanCheckout.
     */
    public boolean isCanCheckout() {
        return canCheckout;
    }

    /**
     * Returns the stored list, not a copy; it is empty unless set or deserialized.
     */
    public List<Integer> getChannels() {
        return channels;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }
}
