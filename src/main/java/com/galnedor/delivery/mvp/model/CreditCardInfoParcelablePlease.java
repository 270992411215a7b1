/*
 * Copies the nine string fields of a CreditCardInfo into an Android Parcel and back through two
 * static helpers that take the instance explicitly; a single fixed field order, shared by both
 * methods, is the only link between what is written and what is read.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;

public class CreditCardInfoParcelablePlease {

  public static void writeToParcel(CreditCardInfo instance, Parcel dest, int flags) {

    dest.writeString(instance.cardholderName);
    dest.writeString(instance.cardNumber);
    dest.writeString(instance.cvv);
    dest.writeString(instance.expDate);
    dest.writeString(instance.addressLine1);
    dest.writeString(instance.addressLine2);
    dest.writeString(instance.city);
    dest.writeString(instance.state);
    dest.writeString(instance.zipCode);
  }

  /**
   * Must read in exactly the order writeToParcel wrote; because every field is a string, swapping
   * two lines would not fail but would put values into the wrong fields.
   */
  public static void readFromParcel(CreditCardInfo instance, Parcel in) {

    instance.cardholderName = in.readString();
    instance.cardNumber = in.readString();
    instance.cvv = in.readString();
    instance.expDate = in.readString();
    instance.addressLine1 = in.readString();
    instance.addressLine2 = in.readString();
    instance.city = in.readString();
    instance.state = in.readString();
    instance.zipCode = in.readString();
  }
}
