/*
 * Holds a list of suggested address strings.
 */
package com.galnedor.delivery.mvp.model;

import java.util.List;

public class AddressSuggestions {

    private List<String> suggestions;

    public AddressSuggestions(List<String> suggestions) {
        // The list is stored by reference, not copied.
        this.suggestions = suggestions;
    }

    /**
     * Returns the very list passed in, or null if null was given.
     */
    public List<String> getSuggestions() {
        return suggestions;
    }
}
