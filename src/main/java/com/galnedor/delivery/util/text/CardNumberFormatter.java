/*
 * Only afterTextChanged acts. It strips the text down to digits, inserts a space before each group
 * of four after the first, and writes the result back only when it differs from the current text.
 */
package com.galnedor.delivery.util.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a card number field in groups of four digits, e.g. "4242 4242 4242 4242". Anything but
 * digits is dropped as the user types.
 */
public class CardNumberFormatter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // For "42424" the space goes before index 4, giving "4242 4". A space typed after
            // "4242" is removed again, because the digits alone give "4242".
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // The replace calls this method again; the text then already matches and nothing changes.
        if (!formatted.toString().equals(s.toString())) {
            s.replace(0, s.length(), formatted);
        }
    }
}
