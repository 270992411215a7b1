/*
 * Parcelable product record that exposes only its translations and its variant list. id, the two
 * locales and the timestamps have no getters here, and both writing and reading the parcel go
 * through ProductParcelablePlease.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A product of a package, with its translated texts and its variants.
 */
public class Product implements Parcelable {

    int id;
    Translations translations;
    String currentLocale;
    String fallbackLocale;
    /**
     * Each Variants entry carries its own price and per-store maps; the list stays null until it
     * is filled.
     */
    List<Variants> variants;
    String createdAt;
    String updatedAt;

    public Translations getTranslations() {
        return translations;
    }

    public List<Variants> getVariants() {
        return variants;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ProductParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Makes an empty Product and lets the helper read every field back from the parcel.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            Product target = new Product();
            ProductParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
