/*
 * Supplies the failure message for Rule implementations. Subclasses assign message in their
 * constructors.
 */
package com.galnedor.delivery.validation;

public abstract class BaseRule implements Rule {

    protected String message;

    @Override
    public String getMessage() {
        return message;
    }

}
