/*
 * Holds a street, city, integer country and postcode, and a first and last name, in private fields
 * with no accessors.
 */
package com.galnedor.delivery.network.model;

public class Address {

    private String street;
    private int country;
    private int postcode;
    private String city;

    private String firstName;

    private String lastName;
}
