/*
 * Writes an EnUs's int id and then its locale, name, slug and description strings to a Parcel, and
 * restores them in that same order.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

public class EnUsParcelablePlease {

  public static void writeToParcel(EnUs instance, Parcel dest, int flags) {

    dest.writeInt(instance.id);
    dest.writeString(instance.locale);
    dest.writeString(instance.name);
    dest.writeString(instance.slug);
    dest.writeString(instance.description);
  }

  /**
   * Mirrors the write order field for field; reading a string where the int was written would
   * misalign everything after it.
   */
  public static void readFromParcel(EnUs instance, Parcel in) {

    instance.id = in.readInt();
    instance.locale = in.readString();
    instance.name = in.readString();
    instance.slug = in.readString();
    instance.description = in.readString();
  }
}
