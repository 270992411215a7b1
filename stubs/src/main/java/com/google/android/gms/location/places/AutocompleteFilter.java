// Stand-in for Google Play services AutocompleteFilter (com.google.android.gms.location.places): the
// place types a prediction may have.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
