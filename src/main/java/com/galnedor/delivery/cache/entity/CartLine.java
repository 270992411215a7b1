/*
 * Realm row for one cart line tied to a store. It holds a variant, local and server quantities, a
 * unit price and a subtotal, all ints. CartLineRepository sets every field on creation, and the
 * accessors only read and write the fields.
 */
package com.galnedor.delivery.cache.entity;

import io.realm.RealmObject;

public class CartLine extends RealmObject
{
    private int storeId;
    private int variantId;
    private int localQuantity;
    private int serverQuantity;
    private int unitPrice;
    /**
     * Stored as the caller passes it; nothing here keeps it equal to unit price times a quantity.
     */
    private int subtotal;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getVariantId() {
        return variantId;
    }

    public void setVariantId(int variantId) {
        this.variantId = variantId;
    }

    public int getLocalQuantity() {
        return localQuantity;
    }

    public void setLocalQuantity(int localQuantity) {
        this.localQuantity = localQuantity;
    }

    public int getServerQuantity() {
        return serverQuantity;
    }

    public void setServerQuantity(int serverQuantity) {
        this.serverQuantity = serverQuantity;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }
}
