/*
 * Mutable pair of recipient name and phone, set through setters and carried between Android
 * components as a Parcelable through RecipientInfoParcelablePlease.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Name and phone of the person receiving the delivery. Never sent as JSON.
 */
public class RecipientInfo implements Parcelable {

    String name;
    /**
     * Stored exactly as given; nothing here checks the phone format or that either field is
     * non-empty.
     */
    String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        RecipientInfoParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Rebuilds the recipient as an empty instance that the helper fills from the parcel, so an
     * unread field stays null.
     */
    public static final Parcelable.Creator<RecipientInfo> CREATOR = new Parcelable.Creator<RecipientInfo>() {
        @Override
        public RecipientInfo createFromParcel(Parcel source) {
            RecipientInfo target = new RecipientInfo();
            RecipientInfoParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public RecipientInfo[] newArray(int size) {
            return new RecipientInfo[size];
        }
    };
}
