/*
 * Read-only pack record of id, name, image and thumbnail; id is a boxed Integer, so getId may
 * return null, and unboxing that null throws.
 */
package com.galnedor.delivery.mvp.model;

public class Pack {

    private Integer id;
    private String name;
    private String image;
    private String thumbnail;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
