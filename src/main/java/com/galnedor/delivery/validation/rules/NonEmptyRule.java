/*
 * Passes any non-null string with at least one character. Nothing is trimmed, so a whitespace-only
 * string such as " " passes.
 */
package com.galnedor.delivery.validation.rules;

import com.galnedor.delivery.validation.BaseRule;

public class NonEmptyRule extends BaseRule {

    public NonEmptyRule(String message) {
        this.message = message;
    }

    @Override
    public boolean validate(String str) {
        return isNonEmpty(str);
    }

    private boolean isNonEmpty(String str) {
        return str != null && str.isEmpty() == false;
    }

}
