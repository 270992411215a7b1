/*
 * A name and value pair for a variant option, exposed only through getters and parceled through
 * OptionParcelablePlease.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named option of a variant, e.g. "Volume". Read with a plain Gson, so the keys are the field
 * names.
 */
public class Option implements Parcelable {

    /**
     * There are no setters, so these package-visible fields are written only by code outside the
     * class, such as the parcel helper in the same package.
     */
    String name;
    String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        OptionParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Rebuilds an Option with an empty instance that the helper fills from the parcel.
     */
    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel source) {
            Option target = new Option();
            OptionParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
