/*
 * Parcelable link between a package and one Product, with the count of that product. After
 * creation only quantity can change, and parceling goes through PackageItemParcelablePlease.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product of a package, with the quantity the package holds.
 */
public class PackageItem implements Parcelable {

    int id;
    int quantity;
    /**
     * A Product, itself Parcelable, with its own translations and variants; it stays null until
     * filled.
     */
    Product product;

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * The only setter, so a caller can change the count while id and product stay fixed.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Product getProduct() {
        return product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PackageItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Rebuilds an item as an empty PackageItem that the helper fills, nested product included if
     * the helper reads it.
     */
    public static final Parcelable.Creator<PackageItem> CREATOR = new Parcelable.Creator<PackageItem>() {
        @Override
        public PackageItem createFromParcel(Parcel source) {
            PackageItem target = new PackageItem();
            PackageItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public PackageItem[] newArray(int size) {
            return new PackageItem[size];
        }
    };
}
