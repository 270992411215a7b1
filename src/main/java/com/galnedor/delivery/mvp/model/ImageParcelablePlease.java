/*
 * Writes an Image's int id, path and two timestamp strings to a Parcel and reads them back in the
 * same order.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

public class ImageParcelablePlease {

  public static void writeToParcel(Image instance, Parcel dest, int flags) {

    dest.writeInt(instance.id);
    dest.writeString(instance.path);
    dest.writeString(instance.createdAt);
    dest.writeString(instance.updatedAt);
  }

  /**
   * Read order must match writeToParcel exactly, int first, then the three strings.
   */
  public static void readFromParcel(Image instance, Parcel in) {

    instance.id = in.readInt();
    instance.path = in.readString();
    instance.createdAt = in.readString();
    instance.updatedAt = in.readString();
  }
}
