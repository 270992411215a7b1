/*
 * Writes a Translations' enUs as a nested Parcelable and reads it back with EnUs's class loader.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

public class TranslationsParcelablePlease {

  public static void writeToParcel(Translations instance, Parcel dest, int flags) {

    dest.writeParcelable(instance.enUs, flags);
  }

  public static void readFromParcel(Translations instance, Parcel in) {

    instance.enUs = in.readParcelable(EnUs.class.getClassLoader());
  }
}
