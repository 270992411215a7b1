/*
 * Writes a PackageItem's id and quantity, then its product as a nested Parcelable, and restores
 * them in that order.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

public class PackageItemParcelablePlease {

  public static void writeToParcel(PackageItem instance, Parcel dest, int flags) {

    dest.writeInt(instance.id);
    dest.writeInt(instance.quantity);
    dest.writeParcelable(instance.product, flags);
  }

  public static void readFromParcel(PackageItem instance, Parcel in) {

    instance.id = in.readInt();
    instance.quantity = in.readInt();
    // Product's class loader lets the nested product be recreated; a product written as null reads
    // back as null.
    instance.product = in.readParcelable(Product.class.getClassLoader());
  }
}
