/*
 * Holds the profile fields to send in an update, filled through setters. A field never set stays
 * null.
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH /user/profile/.
 */
public class UserPatchRequest {

    private String fullName;
    private String email;

    /**
     * Sent under the same birthday key the profile is read with; the naming policy alone would
     * give birth_day.
     */
    @SerializedName("birthday")
    private String birthDay;
    /**
     * Under the naming policy named on birthDay this field goes out as phone_number, and fullName
     * likewise goes out as full_name.
     */
    private String phoneNumber;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Reads the field that is sent under the birthday key.
     */
    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
