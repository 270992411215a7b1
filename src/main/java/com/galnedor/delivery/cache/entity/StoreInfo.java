/*
 * Realm row holding a store's numeric ID, code, name and contact details: address, phone, email
 * and website. The ID is a boxed Integer, so an unset ID stays null rather than 0, while the other
 * fields are strings passed through plain accessors.
 */
package com.galnedor.delivery.cache.entity;

import io.realm.RealmObject;

public class StoreInfo extends RealmObject {
    /**
     * Null until set, which keeps an unset ID apart from a real ID of 0.
     */
    private Integer storeId;
    private String code;
    private String name;
    private String address;
    private String phone;
    private String email;
    private String website;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
