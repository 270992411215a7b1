/*
 * Configured with a Builder, then shown. show() creates a month wheel, a year wheel and a line of
 * text that echoes the chosen month and year, wraps them in an AlertDialog, and reports the choice
 * to the DateSelectListener when OK is pressed. Cancel closes the dialog with no callback. Each
 * show() builds fresh views, so one DatePickerDialog can be shown again.
 */
package com.galnedor.delivery.ui.widget.pickerview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picks a card's expiry: a month wheel and a year wheel from the start year to the end year. OK
 * hands the listener the year, month and day and the text "month-yy", e.g. "3-29" for March 2029.
 * setMinYear and setMaxYear take the text sizes, in sp, of the buttons and of the chosen date
 * shown above the wheels.
 */
public class DatePickerDialog {

    public interface DateSelectListener {
        void onDateSelected(int year, int month, int day, String date);
    }

    /**
     * The Builder itself is kept, not copied, so setters called on it after create() still affect
     * later show() calls.
     */
    private final Builder builder;

    private DatePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        final NumberPicker month = new NumberPicker(activity);
        // The month runs from 1 to 12, so it is 1-based: 3 means March.
        month.setMinValue(1);
        month.setMaxValue(12);
        final NumberPicker year = new NumberPicker(activity);
        // Without setStartYear and setEndYear, both bounds stay 0.
        year.setMinValue(builder.startYear);
        year.setMaxValue(builder.endYear);
        // With wrapping off, the year wheel stops at its ends instead of cycling from the end year
        // back to the start year.
        year.setWrapSelectorWheel(false);

        // "year-month-day", without zero padding.
        String[] parts = builder.defaultDate.split("-");
        // setDefaultDate must have been given text with three numeric parts. A null text, fewer
        // parts or non-digits throw here, before anything shows.
        year.setValue(Integer.parseInt(parts[0]));
        month.setValue(Integer.parseInt(parts[1]));
        // The day is never shown or edited; it goes back to the listener unchanged on OK.
        final int day = Integer.parseInt(parts[2]);

        final TextView selected = new TextView(activity);
        selected.setGravity(Gravity.CENTER);
        selected.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.dateTextSize);
        selected.setText(format(month.getValue(), year.getValue()));
        // One listener serves both wheels and re-reads both values, so turning either wheel
        // refreshes the text.
        NumberPicker.OnValueChangeListener update = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected.setText(format(month.getValue(), year.getValue()));
            }
        };
        month.setOnValueChangedListener(update);
        year.setOnValueChangedListener(update);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(month);
        wheels.addView(year);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(selected);
        content.addView(wheels);

        // Cancel has a null listener, so it only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The values are read when OK is pressed, so they reflect the wheels'
                        // final positions. The listener must not be null by then.
                        builder.listener.onDateSelected(year.getValue(), month.getValue(), day,
                                format(month.getValue(), year.getValue()));
                    }
                })
                .show();
        // The buttons exist only after show(), so their text size is set afterwards; getButton
        // returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.buttonTextSize);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.buttonTextSize);
    }

    /**
     * The year keeps only its last two digits, with no zero padding: month 3 of 2029 gives "3-29",
     * and month 11 of 2005 gives "11-5".
     */
    private static String format(int month, int year) {
        return month + "-" + year % 100;
    }

    /**
     * Each setter returns the Builder for chaining, and create() hands the Builder itself to the
     * dialog.
     */
    public static class Builder {
        private final DateSelectListener listener;
        /**
         * Left at 0 if setMinYear is never called, in which case the buttons are drawn at size
         * zero.
         */
        private int buttonTextSize;
        private int dateTextSize;
        private int startYear;
        private int endYear;
        private String defaultDate;

        /**
         * The context is not stored; only the listener is kept.
         */
        public Builder(Context context, DateSelectListener listener) {
            this.listener = listener;
        }

        public Builder setMinYear(int buttonTextSize) {
            this.buttonTextSize = buttonTextSize;
            return this;
        }

        public Builder setMaxYear(int dateTextSize) {
            this.dateTextSize = dateTextSize;
            return this;
        }

        public Builder setStartYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        public Builder setEndYear(int endYear) {
            this.endYear = endYear;
            return this;
        }

        public Builder setDefaultDate(String defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public DatePickerDialog create() {
            return new DatePickerDialog(this);
        }
    }
}
