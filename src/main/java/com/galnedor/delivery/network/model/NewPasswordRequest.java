/*
 * Carries the three password fields of a change request exactly as given; nothing is compared or
 * checked here.
 */
package com.galnedor.delivery.network.model;

/**
 * Body of PATCH /user/change-password/.
 */
public class NewPasswordRequest {

    private String currentPassword;
    private String newPassword;
    private String confirmPassword;

    /**
     * The arguments go in the order current, new, confirm.
     */
    public NewPasswordRequest(String currentPassword, String newPassword, String confirmPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
