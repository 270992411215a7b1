/*
 * Flattens an ItemCellOption's id, price, capacity, image, on-demand flag and quantity into a
 * Parcel and restores them in the identical sequence.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

public class ItemCellOptionParcelablePlease {

    public static void writeToParcel(ItemCellOption instance, Parcel dest, int flags) {

        dest.writeInt(instance.id);
        dest.writeInt(instance.price);
        dest.writeString(instance.capacity);
        dest.writeString(instance.image);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (((instance.availableOnDemand == true) ? 1 : 0)));
        dest.writeInt(instance.quantity);
    }

    public static void readFromParcel(ItemCellOption instance, Parcel in) {

        instance.id = in.readInt();
        instance.price = in.readInt();
        instance.capacity = in.readString();
        instance.image = in.readString();
        // Only a byte of 1 reads back as true; any other byte gives false.
        instance.availableOnDemand = (in.readByte() == 1);
        instance.quantity = in.readInt();
    }
}
