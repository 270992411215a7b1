/*
 * Mutable product-list cell holding id, name, image, color, description and its variant options,
 * passed between Android components as a Parcelable. Every field has a getter and setter, so a
 * builder can fill it one step at a time. Both writing and reading the parcel go through
 * ItemCellParcelablePlease.
 */
package com.galnedor.delivery.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A product cell of the product lists, built by hand from the products JSON.
 */
public class ItemCell implements Parcelable {

    int id;
    String name;
    String image;
    String color;
    String description;
    /**
     * setOptions keeps the caller's list itself, not a copy, so later changes to that list show
     * through getOptions; the field stays null until it is set.
     */
    List<ItemCellOption> options;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * A color string such as "#RRGGBB".
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ItemCellOption> getOptions() {
        return options;
    }

    public void setOptions(List<ItemCellOption> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ItemCellParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Rebuilds a cell by making an empty ItemCell and letting the helper read the fields back; the
     * options list holds ItemCellOption entries, which are also Parcelable.
     */
    public static final Parcelable.Creator<ItemCell> CREATOR = new Parcelable.Creator<ItemCell>() {
        @Override
        public ItemCell createFromParcel(Parcel source) {
            ItemCell target = new ItemCell();
            ItemCellParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public ItemCell[] newArray(int size) {
            return new ItemCell[size];
        }
    };
}
