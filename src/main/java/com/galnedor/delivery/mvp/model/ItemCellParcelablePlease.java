/*
 * Writes an ItemCell's id and four strings, then its options list behind a presence byte, and
 * reads them back in the same order so a null list stays null.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

import java.util.ArrayList;

public class ItemCellParcelablePlease {

    public static void writeToParcel(ItemCell instance, Parcel dest, int flags) {

        dest.writeInt(instance.id);
        dest.writeString(instance.name);
        dest.writeString(instance.image);
        dest.writeString(instance.color);
        dest.writeString(instance.description);
        // The presence byte lets null survive the round trip: 0 means null and nothing follows, 1
        // means writeList data follows.
        dest.writeByte((byte) ((instance.options != null) ? 1 : 0));
        if (instance.options != null) {
            dest.writeList(instance.options);
        }
    }

    public static void readFromParcel(ItemCell instance, Parcel in) {

        instance.id = in.readInt();
        instance.name = in.readString();
        instance.image = in.readString();
        instance.color = in.readString();
        instance.description = in.readString();
        // Builds a fresh ArrayList before readList, since readList adds into the list it is given;
        // elements are rebuilt with ItemCellOption's class loader, and an empty list written as 1
        // comes back empty, not null.
        if ((in.readByte() == 1)) {
            instance.options = new ArrayList<ItemCellOption>();
            in.readList(instance.options, ItemCellOption.class.getClassLoader());
        } else {
            instance.options = null;
        }
    }

}
