/*
 * Keeps the message in BaseRule and accepts text only when Patterns.EMAIL_ADDRESS matches all of
 * it, so surrounding spaces fail.
 */
package com.galnedor.delivery.validation.rules;

import android.util.Patterns;

import com.galnedor.delivery.validation.BaseRule;

public class EmailRule extends BaseRule {

    public EmailRule(String message) {
        this.message = message;
    }

    @Override
    public boolean validate(String str) {
        return Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

}
