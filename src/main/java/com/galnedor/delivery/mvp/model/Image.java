/*
 * Holds an image's id, path and two timestamps so it can pass between Android components as a
 * Parcelable; both writing and reading the fields go through ImageParcelablePlease.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {

    int id;
    String path;
    String createdAt;
    String updatedAt;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ImageParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Android uses this to rebuild an Image: it makes a blank instance, then the helper fills it
     * from the parcel, so the helper's write and read must keep the same field order.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            Image target = new Image();
            ImageParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
