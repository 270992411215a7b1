/*
 * Requires at least two parts: the trimmed input is split on single spaces, so "Ann Lee" gives two
 * parts and passes, while "Ann" gives one and fails.
 */
package com.galnedor.delivery.validation.rules;

import com.galnedor.delivery.validation.BaseRule;

public class FullNameRule extends BaseRule {

    public FullNameRule(String message) {
        this.message = message;
    }

    @Override
    public boolean validate(String str) {
        String temp = str.trim();
        String[] names = temp.split(" ");

        return names.length >= 2;
    }

}
