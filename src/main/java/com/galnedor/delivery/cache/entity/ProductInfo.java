/*
 * Realm row describing a product: numeric ID, name, description, image URL, brand, category, unit
 * and availability. productId and available are boxed, so unlike primitives they can be null when
 * unset. Reading them into int or boolean throws NullPointerException in that case.
 */
package com.galnedor.delivery.cache.entity;

import io.realm.RealmObject;

public class ProductInfo extends RealmObject {
    /**
     * Null until set; unboxing a null throws NullPointerException.
     */
    private Integer productId;
    private String name;
    private String description;
    private String imageUrl;
    private String brand;
    private String category;
    private String unit;
    /**
     * Has three states: true, false, or null when never set.
     */
    private Boolean available;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }
}
