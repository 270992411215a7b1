/*
 * Unit tests that pin the behaviour of each validation rule and of Validator, which runs the added
 * rules in order and reports the first failure's message, or OK when all pass.
 */
package com.galnedor.delivery.validation;

import com.galnedor.delivery.validation.rules.EqualsRule;
import com.galnedor.delivery.validation.rules.ExactLengthRule;
import com.galnedor.delivery.validation.rules.FullNameRule;
import com.galnedor.delivery.validation.rules.MinLengthRule;
import com.galnedor.delivery.validation.rules.MinimumAgeRule;
import com.galnedor.delivery.validation.rules.NonEmptyRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// MinimumAgeRule logs through android.util.Log.
@RunWith(RobolectricTestRunner.class)
public class ValidationRulesTest {

    @Test
    public void validatorReportsTheFirstFailingRuleInTheOrderAdded() {
        Validator validator = new Validator()
                .addRule(new NonEmptyRule("empty"))
                .addRule(new MinLengthRule(6, "short"));

        // The empty string would fail both rules, but the first rule's message wins; "abcde" has 5
        // characters, one short of 6.
        assertEquals("empty", validator.validate("").getMessage());
        assertEquals("short", validator.validate("abcde").getMessage());
        RuleResult result = validator.validate("abcdef");
        assertTrue(result.isValid());
        assertEquals("OK", result.getMessage());
    }

    @Test
    public void nonEmptyRejectsNullAndEmptyButNotBlank() {
        NonEmptyRule rule = new NonEmptyRule("empty");
        assertFalse(rule.validate(null));
        assertFalse(rule.validate(""));
        // A single space passes, so this rule does not reject input that is only whitespace.
        assertTrue(rule.validate(" "));
    }

    @Test
    public void fullNameNeedsTwoWordsAfterTrimming() {
        FullNameRule rule = new FullNameRule("name");
        assertTrue(rule.validate("Ann Lee"));
        // After trimming, "  Ann  " is one word, so it fails.
        assertFalse(rule.validate("  Ann  "));
    }

    @Test
    public void exactLengthTakesOnlyAFormattedUsPhoneNumber() {
        ExactLengthRule rule = new ExactLengthRule("phone");
        // The accepted form has 14 characters, with brackets and a space; the 12-character dashed
        // form fails.
        assertTrue(rule.validate("(555) 123-4567"));
        assertFalse(rule.validate("555-123-4567"));
    }

    @Test
    public void equalsMatchesTheExpectedTextCaseSensitively() {
        EqualsRule rule = new EqualsRule("mismatch");
        // Before setExpected is called, any text fails.
        assertFalse(rule.validate("Secret1"));
        rule.setExpected("Secret1");
        assertTrue(rule.validate("Secret1"));
        assertFalse(rule.validate("secret1"));
    }

    @Test
    public void minimumAgeIsTwentyOneFromTheBirthdayOn() {
        MinimumAgeRule rule = new MinimumAgeRule("too young");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar birthday = Calendar.getInstance();
        // A birthday exactly 21 years before today passes. Moving it one day later leaves the
        // person a day short, so it fails. Text that does not parse as yyyy-MM-dd fails rather
        // than throwing.
        birthday.add(Calendar.YEAR, -21);
        assertTrue(rule.validate(format.format(birthday.getTime())));
        birthday.add(Calendar.DATE, 1);
        assertFalse(rule.validate(format.format(birthday.getTime())));
        assertFalse(rule.validate("not a date"));
    }
}
