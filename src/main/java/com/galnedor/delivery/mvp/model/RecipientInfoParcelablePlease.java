/*
 * Writes a RecipientInfo's name and phone strings to a Parcel and reads them back in that order.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

public class RecipientInfoParcelablePlease {

  public static void writeToParcel(RecipientInfo instance, Parcel dest, int flags) {

    dest.writeString(instance.name);
    dest.writeString(instance.phone);
  }

  public static void readFromParcel(RecipientInfo instance, Parcel in) {

    instance.name = in.readString();
    instance.phone = in.readString();
  }
}
