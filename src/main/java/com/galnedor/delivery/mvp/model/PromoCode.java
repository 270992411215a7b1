/*
 * Holds the code given to its constructor and has no getter or setter.
 */
package com.galnedor.delivery.mvp.model;

/**
 * Body of the coupon request, sent as {"code": "..."}.
 */
public class PromoCode {

    private String code;

    public PromoCode(String code) {
        this.code = code;
    }
}
