/*
 * One header item from the server, with an id, an image and a featured image URL. All three are
 * read-only once parsed.
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

public class HomeHeader {

    /**
     * Stays 0 when the key is missing.
     */
    private int id;
    private String image;

    /**
     * Named explicitly, since the naming policy would turn featuredImageURL into
     * featured_image_u_r_l.
     */
    @SerializedName("featured_image_url")
    private String featuredImageURL;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getFeaturedImageURL() {
        return featuredImageURL;
    }
}
