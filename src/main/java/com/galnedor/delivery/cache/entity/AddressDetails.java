/*
 * Holds one delivery address as a Realm row: first and last name, phone, email and the parts of a
 * postal address, all as strings. AddressRepository fills every field within a single transaction.
 * The accessors only read and write fields, and on a managed row each setter needs an open write
 * transaction.
 */
package com.galnedor.delivery.cache.entity;

import io.realm.RealmObject;

public class AddressDetails extends RealmObject {
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String street;
    private String city;
    /**
     * Filled from saveAddress's state parameter.
     */
    private String region;
    /**
     * Filled from saveAddress's companyId parameter.
     */
    private String zipCode;
    /**
     * Any field may be null, since String columns accept whatever the caller passes.
     */
    private String country;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
