/*
 * Defines one check on a string: validate returns true to pass, and getMessage gives the text to
 * report when it fails.
 */
package com.galnedor.delivery.validation;

public interface Rule {
    boolean validate(String str);
    String getMessage();
}
