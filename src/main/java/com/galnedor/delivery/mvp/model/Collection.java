/*
 * Holds one collection's id, name, description, color and image reference as plain mutable fields,
 * filled by one of two constructors and then read or replaced through getters and setters; no
 * value is checked or converted.
 */
package com.galnedor.delivery.mvp.model;

public class Collection {

    private Integer Id;
    private String name;
    private String description;
    private String color;
    private String image;

    public Collection(Integer id, String name, String description, String color, String image) {
        Id = id;
        this.name = name;
        this.description = description;
        this.color = color;
        this.image = image;
    }

    /**
     * Leaves image unset, so getImageUrl returns null until setImageUrl is called.
     */
    public Collection(Integer id, String name, String description, String color) {
        Id = id;
        this.name = name;
        this.description = description;
        this.color = color;
    }

    /**
     * Reads the image field under the name imageUrl; both image accessors pass the string through
     * unchanged, with no format check.
     */
    public String getImageUrl() {
        return image;
    }

    public void setImageUrl(String imageUrl) {
        this.image = imageUrl;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
