/*
 * Passes only when the input equals the expected string, which is set through setExpected after
 * construction. Until setExpected is called, expected is null and every non-null input fails.
 */
package com.galnedor.delivery.validation.rules;

import com.galnedor.delivery.validation.BaseRule;

public class EqualsRule extends BaseRule {

    private String expected;

    public EqualsRule(String message) {
        this.message = message;
    }

    @Override
    public boolean validate(String str) {
        return str.equals(expected);
    }

    public void setExpected(String expected) {
        this.expected = expected;
    }

}
