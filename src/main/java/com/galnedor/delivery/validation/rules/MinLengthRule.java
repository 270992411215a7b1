/*
 * Passes when the input has at least minLength characters, with the bound inclusive: with
 * minLength 6, "abcdef" passes and "abcde" fails.
 */
package com.galnedor.delivery.validation.rules;

import com.galnedor.delivery.validation.BaseRule;

public class MinLengthRule extends BaseRule {

    private int minLength;

    public MinLengthRule(int minLength, String message) {
        this.minLength = minLength;
        this.message = message;
    }

    @Override
    public boolean validate(String str) {

        return str.length() >= minLength;
    }

}
