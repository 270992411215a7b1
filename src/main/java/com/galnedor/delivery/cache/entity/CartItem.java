/*
 * Realm row for a cart line that pairs a variant with two counts. localQuantity is changed on the
 * device; serverQuantity is set equal to it by syncItem or at creation. CartItemRepository
 * compares the two to find lines that are removed or unchanged.
 */
package com.galnedor.delivery.cache.entity;

import io.realm.RealmObject;

public class CartItem extends RealmObject
{
    private int variantID;
    private int localQuantity;
    private int serverQuantity;
    /**
     * calculateTotal multiplies this by localQuantity.
     */
    private int unitPrice;
    /**
     * 0 marks an item outside any package in CartItemRepository's queries.
     */
    private int packageID;
    private int itemId;

    public int getVariantID() {
        return variantID;
    }

    public void setVariantID(int variantID) {
        this.variantID = variantID;
    }

    public int getLocalQuantity() {
        return localQuantity;
    }

    public void setLocalQuantity(int localQuantity) {
        this.localQuantity = localQuantity;
    }

    /**
     * Returns the local quantity, the same as getLocalQuantity; there is no matching setter.
     */
    public int getQuantity() {
        return localQuantity;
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

    public int getPackageID() {
        return packageID;
    }

    public void setPackageID(int packageID) {
        this.packageID = packageID;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
