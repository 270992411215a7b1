/*
 * Read-only holder of four String fields; with no setters or constructor arguments, each is filled
 * from outside the class and is null when absent, id included.
 */
package com.galnedor.delivery.mvp.model;

/**
 * One featured article as listed on the featured selection screen.
 */
public class Article {

    private String id;
    private String title;
    private String subtitle;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The image url.
     */
    public String getImage() {
        return image;
    }
}
