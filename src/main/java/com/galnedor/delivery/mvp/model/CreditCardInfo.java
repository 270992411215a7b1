/*
 * Mutable holder for card and billing form values, set field by field and carried between Android
 * components as a Parcelable. Parceling is delegated both ways to CreditCardInfoParcelablePlease:
 * writeToParcel hands it this object, and CREATOR builds an empty instance for it to fill. Nothing
 * here validates the strings, so any of them may be null or empty.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card and billing details typed in by the user, carried between the card screens. Never sent
 * as JSON.
 */
public class CreditCardInfo implements Parcelable {

    /**
     * Package-private, which lets same-package code such as CreditCardInfoParcelablePlease read
     * and write these fields directly.
     */
    String cardholderName;
    String cardNumber;
    String cvv;
    String expDate;
    String addressLine1;
    String addressLine2;
    String city;
    String state;
    String zipCode;

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        CreditCardInfoParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Android finds this through the public static field named CREATOR when unparceling; renaming
     * it or making it non-static breaks reading.
     */
    public static final Parcelable.Creator<CreditCardInfo> CREATOR = new Parcelable.Creator<CreditCardInfo>() {
        @Override
        public CreditCardInfo createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor, so every field starts null until the
            // helper reads it in.
            CreditCardInfo target = new CreditCardInfo();
            CreditCardInfoParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public CreditCardInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CreditCardInfo[size];
        }
    };
}
