/*
 * Writes an Option's name and value strings to a Parcel and reads them back in that order.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

public class OptionParcelablePlease {

  public static void writeToParcel(Option instance, Parcel dest, int flags) {

    dest.writeString(instance.name);
    dest.writeString(instance.value);
  }

  public static void readFromParcel(Option instance, Parcel in) {

    instance.name = in.readString();
    instance.value = in.readString();
  }
}
