/*
 * Reads the single message text of an error reply.
 */
package com.galnedor.delivery.network.model;

/**
 * An error body of the form {"message":"..."}.
 */
public class LoginErrorResponse {

    /**
     * Null when the key is absent.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
