/*
 * Locale.US makes the decimal separator a dot whatever the device locale, which keeps the text
 * readable by Double.parseDouble.
 */
package com.galnedor.delivery.util;

import java.util.Locale;

/**
 * Prices come in cents. They are shown as plain dollars with two decimals, e.g. 1250 gives
 * "12.50", which Double.parseDouble reads back.
 */
public class PriceFormatter {

    public static String format(double cents) {
        return String.format(Locale.US, "%.2f", cents / 100);
    }
}
