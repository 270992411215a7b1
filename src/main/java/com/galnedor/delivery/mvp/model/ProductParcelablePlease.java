/*
 * Writes a Product's id, nested translations, two locale strings, a presence-flagged variants list
 * and two timestamps, and reads them back in the same sequence.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

import java.util.ArrayList;

public class ProductParcelablePlease {

  public static void writeToParcel(Product instance, Parcel dest, int flags) {

    dest.writeInt(instance.id);
    dest.writeParcelable(instance.translations, flags);
    dest.writeString(instance.currentLocale);
    dest.writeString(instance.fallbackLocale);
    // A byte of 0 marks a null variants list with no list data after it; 1 means writeList output
    // follows.
    dest.writeByte((byte) ((instance.variants != null) ? 1 : 0));
    if (instance.variants != null) {
      dest.writeList(instance.variants);
    }
    dest.writeString(instance.createdAt);
    dest.writeString(instance.updatedAt);
  }

  public static void readFromParcel(Product instance, Parcel in) {

    instance.id = in.readInt();
    // Translations is itself Parcelable, so it is restored through its own CREATOR using
    // Translations' class loader.
    instance.translations = in.readParcelable(Translations.class.getClassLoader());
    instance.currentLocale = in.readString();
    instance.fallbackLocale = in.readString();
    // A fresh list receives the elements because readList appends; the timestamps that follow
    // depend on this branch consuming exactly what was written.
    if ((in.readByte() == 1)) {
      instance.variants = new ArrayList<Variants>();
      in.readList(instance.variants, Variants.class.getClassLoader());
    } else {
      instance.variants = null;
    }
    instance.createdAt = in.readString();
    instance.updatedAt = in.readString();
  }
}
