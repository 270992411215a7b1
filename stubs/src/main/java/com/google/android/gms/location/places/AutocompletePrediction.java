// Stand-in for Google Play services AutocompletePrediction (com.google.android.gms.location.places):
// one suggested place, as its full text.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    CharSequence getFullText(CharacterStyle matchStyle);
}
