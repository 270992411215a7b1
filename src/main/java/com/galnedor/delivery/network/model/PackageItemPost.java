/*
 * Built through setters, then serialized. variant and quantity stay 0 if never set.
 */
package com.galnedor.delivery.network.model;

/**
 * One item of a PackageRequest: a variant id and its quantity.
 */
public class PackageItemPost {

    private int variant;
    private int quantity;

    public void setVariant(int variant) {
        this.variant = variant;
    }

    /**
     * Quantity is the only value that can be read back.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
