/*
 * Returns false at the first invalid result without looking at the rest; with no results at all it
 * returns true.
 */
package com.galnedor.delivery.utils;

import com.galnedor.delivery.validation.RuleResult;

/**
 * Combines the results of several validators.
 */
public class ValidationUtils {

    public static boolean areAllValid(RuleResult... results) {
        for (RuleResult result : results) {
            if (!result.isValid()) {
                return false;
            }
        }
        return true;
    }
}
