/*
 * Parcelable product variant holding id, presentation, option list, sku, price, image, channel ids
 * and two per-store maps for stock and on-demand availability. Every field has a setter, but sku
 * and channels have no getter, so they can be set but not read back through this class. Both
 * writing and reading the parcel go through VariantsParcelablePlease.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * One variant of a product. VariantsDeserializer builds it, so the client's naming policy does
 * not apply here. quantity and availableOnDemand are keyed by store id as a string.
 */
public class Variants implements Parcelable {

    int id;
    String presentation;
    List<Option> options;
    String sku;
    int price;
    String image;
    /**
     * setChannels keeps the caller's array itself, not a copy.
     */
    int[] channels;
    /**
     * The map is typed with String keys, so a lookup must pass the store id as text, e.g. "12" for
     * store 12; get with an Integer 12 finds nothing and returns null, and unboxing that null into
     * an int throws.
     */
    Map<String, Integer> quantity;
    /**
     * Keyed the same way as quantity; a store that is missing gives null, which must not be
     * unboxed straight into a boolean.
     */
    Map<String, Boolean> availableOnDemand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPresentation() {
        return presentation;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setChannels(int[] channels) {
        this.channels = channels;
    }

    /**
     * A store missing from the map gives null.
     */
    public Map<String, Integer> getQuantity() {
        return quantity;
    }

    public void setQuantity(Map<String, Integer> quantity) {
        this.quantity = quantity;
    }

    public Map<String, Boolean> getAvailableOnDemand() {
        return availableOnDemand;
    }

    public void setAvailableOnDemand(Map<String, Boolean> availableOnDemand) {
        this.availableOnDemand = availableOnDemand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VariantsParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Rebuilds a variant as an empty instance that the helper fills, so any map or array the
     * helper does not read stays null.
     */
    public static final Parcelable.Creator<Variants> CREATOR = new Parcelable.Creator<Variants>() {
        @Override
        public Variants createFromParcel(Parcel source) {
            Variants target = new Variants();
            VariantsParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Variants[] newArray(int size) {
            return new Variants[size];
        }
    };
}
