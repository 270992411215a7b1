/*
 * Read-only cart line holding id, variant, name, image, quantity and unit price; with getters
 * only, nothing here changes its fields.
 */
package com.galnedor.delivery.mvp.model;

/**
 * One line of the server cart. Prices are ints in cents.
 */
public class Item {

    /**
     * The server id of the cart line, used by /cart/item/{id}/.
     */
    private int id;
    /**
     * The variant this line holds, which is separate from id, the line's own number.
     */
    private int variantId;
    private String name;
    private String image;
    private int quantity;
    private int unitPrice;

    public int getId() {
        return id;
    }

    public int getVariantId() {
        return variantId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getUnitPrice() {
        return unitPrice;
    }
}
