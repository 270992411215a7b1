/*
 * Realm row for a user: a token, email, first and last name, phone, an avatar URL, a numeric user
 * ID and a logged-in flag. loggedIn is a primitive boolean, so a new row starts false until
 * setLoggedIn(true) runs. userId is a boxed Integer that stays null until set.
 */
package com.galnedor.delivery.cache.entity;

import io.realm.RealmObject;

public class UserProfile extends RealmObject {
    private String token;
    private String email;
    private String firstName;
    private String lastName;
    private String phone;
    private String avatarUrl;
    /**
     * Boxed, so it is null until set; unboxing it to int before then throws NullPointerException.
     */
    private Integer userId;
    /**
     * Primitive, so a new row reads as logged out.
     */
    private boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
