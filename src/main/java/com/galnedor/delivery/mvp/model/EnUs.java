/*
 * Parcelable text record for one locale; parceling both ways goes through EnUsParcelablePlease,
 * and only name and description have getters.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The en_US texts of a product.
 */
public class EnUs implements Parcelable {

    /**
     * Package-private so same-package code such as EnUsParcelablePlease can read and write id,
     * locale and slug, which have no getters here.
     */
    int id;
    String locale;
    String name;
    String slug;
    String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        EnUsParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<EnUs> CREATOR = new Parcelable.Creator<EnUs>() {
        @Override
        public EnUs createFromParcel(Parcel source) {
            // Built with the implicit constructor, so id starts at 0 and the Strings at null
            // before the helper fills them.
            EnUs target = new EnUs();
            EnUsParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public EnUs[] newArray(int size) {
            return new EnUs[size];
        }
    };
}
