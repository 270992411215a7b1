/*
 * Mutable variant entry inside an ItemCell: price, capacity text and image, plus the quantity and
 * on-demand flag held as single values, not maps keyed by store. Every field is set through a
 * setter, and both writing and reading the parcel go through ItemCellOptionParcelablePlease.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One variant of an ItemCell, with the quantity and on-demand flag of the selected store.
 */
public class ItemCellOption implements Parcelable {

    int id;
    int price;
    String capacity;
    String image;
    /**
     * A primitive, so it reads false until set; Variants keeps this flag per store, but one option
     * holds just one value.
     */
    boolean availableOnDemand;
    /**
     * Like price, this reads 0 when it is never set.
     */
    int quantity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean getAvailableOnDemand() {
        return availableOnDemand;
    }

    public void setAvailableOnDemand(boolean availableOnDemand) {
        this.availableOnDemand = availableOnDemand;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ItemCellOptionParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Makes an empty option first and lets the helper fill it, so a field the helper does not read
     * keeps its default of 0, false or null.
     */
    public static final Parcelable.Creator<ItemCellOption> CREATOR = new Parcelable.Creator<ItemCellOption>() {
        @Override
        public ItemCellOption createFromParcel(Parcel source) {
            ItemCellOption target = new ItemCellOption();
            ItemCellOptionParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public ItemCellOption[] newArray(int size) {
            return new ItemCellOption[size];
        }
    };
}
