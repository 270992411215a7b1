/*
 * Callers turn ids and counts into text before setting them, e.g. String.valueOf(3) for a quantity
 * of three. A field left unset stays null.
 */
package com.galnedor.delivery.network.model;

/**
 * One cart line as sent to the server. All values are strings: product is the variant id and
 * channel the store id.
 */
public class ProductCartFake {

    private String product;
    private String quantity;
    private String channel;

    /**
     * Product is the only value that can be read back.
     */
    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
