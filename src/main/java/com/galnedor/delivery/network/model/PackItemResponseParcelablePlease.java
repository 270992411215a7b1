/*
 * Static helpers write a PackItemResponse into an Android Parcel and read it back. Both methods
 * must handle fields in exactly the same order: id, name, description, a presence byte, the
 * optional list, thumbnail path, then image. Any change to one method needs the matching change in
 * the other, or later fields are read from the wrong positions.
 */
package com.galnedor.delivery.network.model;

import android.os.Parcel;

import com.galnedor.delivery.mvp.model.PackageItem;

import java.util.ArrayList;

public class PackItemResponseParcelablePlease {

    public static void writeToParcel(PackItemResponse model, Parcel dest, int flags) {
        dest.writeInt(model.id);
        dest.writeString(model.name);
        dest.writeString(model.description);
        // A 1 or 0 byte records whether packageItems is null, so reading restores null rather than
        // an empty list.
        dest.writeByte((byte) (model.packageItems != null ? 1 : 0));
        if (model.packageItems != null) {
            dest.writeList(model.packageItems);
        }
        dest.writeString(model.thumbnailPath);
        dest.writeString(model.image);
    }

    public static void readFromParcel(PackItemResponse model, Parcel in) {
        model.id = in.readInt();
        model.name = in.readString();
        model.description = in.readString();

        // The flag must be read here, in the same position it was written, before the list.
        boolean hasIndex = in.readByte() == 1;
        if (hasIndex) {
            ArrayList<PackageItem> packageItems = new ArrayList<PackageItem>();

            // The class loader lets readList rebuild the PackageItem elements.
            in.readList(packageItems, PackageItem.class.getClassLoader());
            model.packageItems = packageItems;
        } else {
            model.packageItems = null;
        }

        model.thumbnailPath = in.readString();
        model.image = in.readString();
    }
}
