/*
 * Two values from the error body: a text message and max_quantity.
 */
package com.galnedor.delivery.network.model;

/**
 * The body of a 400 from PATCH /cart/item/{id}/, when more is asked than the store holds.
 * It is parsed with a plain Gson, so the keys are the field names.
 */
public class ErrorPatchProduct {

    private String message;
    /**
     * An int, so it stays 0 when the key is absent or null in the body.
     */
    private int max_quantity;

    public String getMessage() {
        return message;
    }

    public int getMax_quantity() {
        return max_quantity;
    }
}
