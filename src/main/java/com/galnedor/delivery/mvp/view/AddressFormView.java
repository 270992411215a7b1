/*
 * Declares setters for each address field, from first and last name to zip code, plus calls
 * clearing all fields or just errors.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Address form
 */
public interface AddressFormView {

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setAddressLine1(String addressLine1);

    void setAddressLine2(String addressLine2);

    void setCity(String city);

    void setState(String state);

    void setZipCode(String zipCode);

    void clearFields();

    void clearErrors();
}
