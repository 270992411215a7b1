/*
 * Profile record with editable identity fields (id, email, full name, birthday, phone) and
 * read-only lists of addresses and credit cards, plus a default address. Only the single-value
 * fields have setters, so a caller can change those, while the collections keep whatever was read
 * in.
 */
package com.galnedor.delivery.mvp.model;

import java.util.List;

/**
 * The user profile. Gson fills it from /user/profile/; the lists and the default address are
 * only set that way, and defaultAddress is null when the user has none.
 */
public class User {

    /**
     * Boxed, so it is null until set, and unboxing it to int would then throw.
     */
    private Integer id;
    private String email;
    private String fullName;
    private String birthday;
    private String phoneNumber;
    /**
     * getAddresses returns this list itself, so changes made through it change the user's own
     * list; it stays null until filled.
     */
    private List<Address> addresses;
    private List<CreditCard> creditCards;
    private DefaultAddress defaultAddress;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public List<CreditCard> getCreditCards() {
        return creditCards;
    }

    public DefaultAddress getDefaultAddress() {
        return defaultAddress;
    }
}
