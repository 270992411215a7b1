/*
 * Wraps a single EnUs, mapped by Gson from the JSON key en_US, and makes it Parcelable by
 * delegating both directions to TranslationsParcelablePlease, which writes and reads that one
 * field.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Translations implements Parcelable {

    /**
     * Package-private so TranslationsParcelablePlease can read and write it directly.
     */
    @SerializedName("en_US")
    EnUs enUs;

    /**
     * Gets the EnUs
     *
     * @return
     * The EnUs
     */
    public EnUs getEnUs() {
        return enUs;
    }

    /**
     * Sets the EnUs
     *
     * @param enUs
     *            The EnUs
     */
    public void setEnUs(EnUs enUs) {
        this.enUs = enUs;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TranslationsParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Builds an empty Translations and fills it through readFromParcel; newArray only allocates an
     * array of null slots.
     */
    public static final Parcelable.Creator<Translations> CREATOR = new Parcelable.Creator<Translations>() {
        @Override
        public Translations createFromParcel(Parcel source) {
            Translations target = new Translations();
            TranslationsParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Translations[] newArray(int size) {
            return new Translations[size];
        }
    };
}
