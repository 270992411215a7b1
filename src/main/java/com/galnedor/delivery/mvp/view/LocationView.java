/*
 * Adds display of a Location and of AddressSuggestions, plus clearing suggestions, to message and
 * alert callbacks.
 */
package com.galnedor.delivery.mvp.view;

import android.location.Location;

import com.galnedor.delivery.mvp.model.AddressSuggestions;

/**
 * Interface for location view
 */
public interface LocationView extends MessageView, AlertView {

    void showLocation(Location location);

    void showSuggestions(AddressSuggestions suggestions);

    void clearSuggestions();
}
