// Stand-in for the AdWords conversion reporter: the SDK is not served.
// Conversions are kept in this process only, never sent.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdWordsConversionReporter {

    private static final List<String> conversions = new ArrayList<>();

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
                                              boolean repeatable) {
        // The repeatable flag is ignored; the real reporter sends a non-repeatable conversion only
        // once.
        conversions.add(conversionId + "/" + label + " " + value);
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
                                              String currencyCode, boolean repeatable) {
        conversions.add(conversionId + "/" + label + " " + value + " " + currencyCode);
    }
}
