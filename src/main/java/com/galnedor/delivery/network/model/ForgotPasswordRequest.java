/*
 * Wraps the single email address sent to ask for a password reset; it is set once in the
 * constructor.
 */
package com.galnedor.delivery.network.model;

/**
 * Body of POST /user/reset-password/.
 */
public class ForgotPasswordRequest {

    private String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
