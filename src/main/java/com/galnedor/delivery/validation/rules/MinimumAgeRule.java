/*
 * Passes when a birth date in yyyy-MM-dd form is at least 21 full years before today, as computed
 * by AgeCalculator. Input that fails to parse is logged and treated as failing.
 */
package com.galnedor.delivery.validation.rules;

import android.util.Log;

import com.galnedor.delivery.validation.BaseRule;
import com.galnedor.delivery.validation.period.Period;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MinimumAgeRule extends BaseRule {

    public MinimumAgeRule(String message) {
        this.message = message;
    }

    @Override
    public boolean validate(String str) {
        boolean valid = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(str);
            Period period = AgeCalculator.calculateAge(date);

            // The threshold is inclusive. Someone whose 21st birthday is today gets years 21,
            // months 0 and days 0, and passes.
            if (period.getYears() >= 21) {
                valid = true;
            }
        } catch (ParseException e) {
            // Logged under the tag "BirthdayRule". valid stays false, so the rule fails.
            Log.e("BirthdayRule", e.getMessage());
        }

        return valid;
    }

}
