/*
 * A parsed package with its items, made Parcelable so it can be put into an Intent or a Bundle.
 * Both writing and reading the parcel are handed to PackItemResponseParcelablePlease.
 */
package com.galnedor.delivery.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnedor.delivery.mvp.model.PackageItem;

import java.util.List;

/**
 * A package with its items, from /packages/{id}/.
 */
public class PackItemResponse implements Parcelable {

    /**
     * Package-visible rather than private, so PackItemResponseParcelablePlease in this package can
     * reach them.
     */
    int id;
    String name;
    String description;
    List<PackageItem> packageItems;
    String thumbnailPath;
    String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<PackageItem> getPackageItems() {
        return packageItems;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no keys, so this write and the read in CREATOR must keep the same field
        // order; both go through PackItemResponseParcelablePlease.
        PackItemResponseParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * parcel.
     */
    public static final Parcelable.Creator<PackItemResponse> CREATOR = new Parcelable.Creator<PackItemResponse>() {
        @Override
        public PackItemResponse createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor, then fills the empty object from the
            // parcel.
            PackItemResponse target = new PackItemResponse();
            PackItemResponseParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public PackItemResponse[] newArray(int size) {
            return new PackItemResponse[size];
        }
    };
}
