/*
 * Runs a list of Rules over one string in the order they were added and reports the first failure.
 */
package com.galnedor.delivery.validation;

import java.util.ArrayList;
import java.util.List;

public class Validator {

    private List<Rule> rules = new ArrayList<>();

    /**
     * Returns this so calls chain, as in new Validator().addRule(a).addRule(b).
     */
    public Validator addRule(Rule rule) {
        rules.add(rule);
        return this;
    }

    public RuleResult validate(String str) {
         // Stops at the first failing rule, so later rules never see the input. With no rules
         // added, every string passes.
         for (Rule rule : rules) {
            if (!rule.validate(str)) {
                return new RuleResult(false, rule.getMessage());
            }
        }

        return new RuleResult(true, "OK");
    }

}
