package com.galnedor.delivery.util;

import android.telephony.PhoneNumberFormattingTextWatcher;

/**
 * Formats a phone field as the user types, in the device country's style; a US number reads
 * "(555) 123-4567".
 */
public class PhoneNumberFormatter extends PhoneNumberFormattingTextWatcher {
}
