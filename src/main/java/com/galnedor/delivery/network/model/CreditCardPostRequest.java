/*
 * Holds one token string, set only through the constructor.
 */
package com.galnedor.delivery.network.model;

public class CreditCardPostRequest {

    String token;

    public CreditCardPostRequest(String token) {
        this.token = token;
    }
}
