/*
 * Writes a Variants' id, presentation, options list, sku, price, image, channels array and two
 * maps to a Parcel and reads them back in the same order; nullable parts get a marker first, and
 * the two maps go through separate parceler objects.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

import com.galnedor.delivery.network.adapter.BooleanMapParceler;
import com.galnedor.delivery.network.adapter.IntegerMapParceler;

import java.util.ArrayList;

public class VariantsParcelablePlease {

    public static void writeToParcel(Variants instance, Parcel dest, int flags) {

        dest.writeInt(instance.id);
        dest.writeString(instance.presentation);
        // Presence byte: 0 means options is null and no list data follows, 1 means writeList
        // output follows.
        dest.writeByte((byte) ((instance.options != null) ? 1 : 0));
        if (instance.options != null) {
            dest.writeList(instance.options);
        }
        dest.writeString(instance.sku);
        dest.writeInt(instance.price);
        dest.writeString(instance.image);
        // The length prefix doubles as a null marker, -1 meaning null; writeIntArray then writes
        // its own length, so a 3-element array appears as 3, 3, then the values.
        dest.writeInt((instance.channels != null) ? instance.channels.length : -1);
        if (instance.channels != null) {
            dest.writeIntArray(instance.channels);
        }
        // A new parceler is made for each call; the quantity map must be written, and later read,
        // before the availableOnDemand map to keep the order aligned.
        new IntegerMapParceler().writeToParcel(instance.quantity, dest, flags);
        new BooleanMapParceler().writeToParcel(instance.availableOnDemand, dest, flags);
    }

    public static void readFromParcel(Variants instance, Parcel in) {

        instance.id = in.readInt();
        instance.presentation = in.readString();
        if ((in.readByte() == 1)) {
            instance.options = new ArrayList<Option>();
            in.readList(instance.options, Option.class.getClassLoader());
        } else {
            instance.options = null;
        }
        instance.sku = in.readString();
        instance.price = in.readInt();
        instance.image = in.readString();
        // A size of 0 yields an empty array, not null; only -1 or another negative value gives
        // null, and readIntArray expects the length it finds to equal this array's length.
        int channelSize = in.readInt();
        if (channelSize >= 0) {
            instance.channels = new int[channelSize];
            in.readIntArray(instance.channels);
        } else {
            instance.channels = null;
        }
        instance.quantity = new IntegerMapParceler().readFromParcel(in);
        instance.availableOnDemand = new BooleanMapParceler().readFromParcel(in);
    }
}
