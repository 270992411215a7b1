/*
 * Passes only strings of exactly 14 characters. The length is fixed in code rather than passed in.
 */
package com.galnedor.delivery.validation.rules;

import com.galnedor.delivery.validation.BaseRule;

public class ExactLengthRule extends BaseRule {

    public ExactLengthRule(String message) {
        this.message = message;
    }

    @Override
    public boolean validate(String str) {
        return str.length() == 14;
    }

}
