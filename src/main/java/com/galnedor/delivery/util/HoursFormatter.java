/*
 * Each time is parsed as 24-hour text and printed again in 12-hour form with a US AM/PM marker.
 * format joins the two times with a dash, and formatRange and formatHours return exactly what
 * format does.
 */
package com.galnedor.delivery.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns a store's opening range, given as "HH:mm" times, into 12-hour text, e.g. "09:00" and
 * "22:30" give "9:00 AM - 10:30 PM". A time that does not parse is shown as given.
 */
public class HoursFormatter {

    private final SimpleDateFormat input = new SimpleDateFormat("HH:mm", Locale.US);
    private final SimpleDateFormat output = new SimpleDateFormat("h:mm a", Locale.US);

    public String format(String from, String to) {
        return formatTime(from) + " - " + formatTime(to);
    }

    public String formatRange(String from, String to) {
        return format(from, to);
    }

    public String formatHours(String from, String to) {
        return format(from, to);
    }

    private String formatTime(String time) {
        try {
            // Midnight and noon both show as 12: "00:15" gives "12:15 AM" and "12:00" gives "12:00
            // PM".
            return output.format(input.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
