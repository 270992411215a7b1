/*
 * Holds the outcome of Validator.validate: whether the input passed, plus the first failing rule's
 * message or "OK" on success.
 */
package com.galnedor.delivery.validation;

public class RuleResult {

    private boolean valid;
    private String message;

    public RuleResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }

    public boolean isValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }

}
