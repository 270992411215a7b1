/*
 * Builds a name-to-code map once per instance from a flat array. It looks codes up by name
 * directly and names up by code with a linear scan.
 */
package com.galnedor.delivery.ui.widget;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The US states and DC by name, with their ISO codes ("New York" and "US-NY"). The state spinners
 * list the names; addresses and cards carry the codes.
 */
public class StateLookup {

    /**
     * Names and abbreviations alternate, so the length must stay even. The constructor reads each
     * pair at indexes i and i + 1, 51 pairs in all.
     */
    private static final String[] STATES = {
            "Alabama", "AL", "Alaska", "AK", "Arizona", "AZ", "Arkansas", "AR", "California", "CA",
            "Colorado", "CO", "Connecticut", "CT", "Delaware", "DE", "District of Columbia", "DC",
            "Florida", "FL", "Georgia", "GA", "Hawaii", "HI", "Idaho", "ID", "Illinois", "IL",
            "Indiana", "IN", "Iowa", "IA", "Kansas", "KS", "Kentucky", "KY", "Louisiana", "LA",
            "Maine", "ME", "Maryland", "MD", "Massachusetts", "MA", "Michigan", "MI", "Minnesota", "MN",
            "Mississippi", "MS", "Missouri", "MO", "Montana", "MT", "Nebraska", "NE", "Nevada", "NV",
            "New Hampshire", "NH", "New Jersey", "NJ", "New Mexico", "NM", "New York", "NY",
            "North Carolina", "NC", "North Dakota", "ND", "Ohio", "OH", "Oklahoma", "OK", "Oregon", "OR",
            "Pennsylvania", "PA", "Rhode Island", "RI", "South Carolina", "SC", "South Dakota", "SD",
            "Tennessee", "TN", "Texas", "TX", "Utah", "UT", "Vermont", "VT", "Virginia", "VA",
            "Washington", "WA", "West Virginia", "WV", "Wisconsin", "WI", "Wyoming", "WY"};

    /**
     * LinkedHashMap keeps the array's alphabetical order, so iterating it gives the names in
     * spinner order.
     */
    private final Map<String, String> stateMap = new LinkedHashMap<>();

    public StateLookup() {
        for (int i = 0; i < STATES.length; i += 2) {
            // Adds the prefix to each abbreviation, so "NY" is stored as "US-NY".
            stateMap.put(STATES[i], "US-" + STATES[i + 1]);
        }
    }

    /**
     * Name to code.
     */
    public Map<String, String> getStateMap() {
        // Returns the live map, not a copy, so a change made through it alters every later lookup.
        return stateMap;
    }

    /**
     * Null for a name that is not a state.
     */
    public String getStateCode(String name) {
        // A null name also gives null.
        return stateMap.get(name);
    }

    /**
     * Null for a code that is not a state's.
     */
    public String getStateName(String code) {
        // Codes must carry the prefix: "US-NY" gives "New York", while "NY" or null gives null.
        // Each call walks up to all 51 entries.
        for (Map.Entry<String, String> state : stateMap.entrySet()) {
            if (state.getValue().equals(code)) {
                return state.getKey();
            }
        }
        return null;
    }
}
