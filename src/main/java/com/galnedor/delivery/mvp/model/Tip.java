/*
 * Mutable body holding one double amount, set in the constructor and changeable through setAmount.
 */
package com.galnedor.delivery.mvp.model;

/**
 * Body of the tip request. The amount is in dollars, e.g. 4.5.
 */
public class Tip {

    private double amount;

    public Tip(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
