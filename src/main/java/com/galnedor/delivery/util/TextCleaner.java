/*
 * For example, "  Red \n Wine " becomes "Red Wine", and text that is only whitespace becomes
 * empty.
 */
package com.galnedor.delivery.util;

/**
 * Collapses every run of whitespace in a label to one space and trims the ends.
 */
public class TextCleaner {

    public static String clean(String text) {
        return text.replaceAll("\\s+", " ").trim();
    }
}
