/*
 * A read-only view of the new account's id, email, full name and birthday.
 */
package com.galnedor.delivery.network.model;

/**
 * The account created by /user/register/.
 */
public class SignUpResponse {

    /**
     * An Integer, so it is null rather than 0 when missing.
     */
    private Integer id;
    private String email;
    private String fullName;
    private String birthday;

    public Integer getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * The birthday text as the server sent it; it is not parsed here.
     */
    public String getBirthday() {
        return birthday;
    }
}
