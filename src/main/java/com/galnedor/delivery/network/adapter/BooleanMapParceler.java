/*
 * Writes a String-to-Boolean map into a Parcel as a Bundle, and reads it back as a HashMap. A null
 * map is written as an empty Bundle, so reading it back gives an empty map, not null.
 */
package com.galnedor.delivery.network.adapter;

import android.os.Bundle;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class BooleanMapParceler {

    public void writeToParcel(Map input, Parcel dest, int flags) {

        Bundle b = new Bundle();
        if (input == null) {
            dest.writeBundle(b);
            return;
        }

        for (Object key : input.keySet()) {
            // Keys must be Strings and values non-null Booleans. Other types throw
            // ClassCastException, and a null value fails when it is unboxed.
            b.putBoolean((String) key, (Boolean) input.get(key));
        }
        dest.writeBundle(b);
    }

    public Map readFromParcel(Parcel in) {
        Map output = new HashMap();
        Bundle b = in.readBundle(getClass().getClassLoader());

        for (Object key : b.keySet()) {
            output.put(key, b.getBoolean((String) key));
        }

        return output;
    }
}
