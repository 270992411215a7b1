/*
 * Holds an age as years, months and days, as built by AgeCalculator. Only years has a getter, and
 * the minimum-age check reads it.
 */
package com.galnedor.delivery.validation.period;

public class Period {

    private int days;
    private int months;
    private int years;

    private Period() {

    }

    /**
     * Arguments run from the smallest unit up: days, months, then years.
     */
    public Period(int days, int months, int years) {
        this.days = days;
        this.months = months;
        this.years = years;
    }

    public int getYears() {
        return years;
    }

    @Override
    public String toString() {
        // For example, new Period(5, 3, 30) prints "30 Years, 3 Months, 5 Days".
        return years + " Years, " + months + " Months, " + days + " Days";
    }

}
