/*
 * Mutable entry of a gallery row holding media kind, url and an int weight, which reads 0 until it
 * is set.
 */
package com.galnedor.delivery.mvp.model.article;

/**
 * One image or video of a gallery row.
 */
public class GalleryItem {

    /**
     * "image" or "video".
     */
    private String type;
    private String url;

    /**
     * The share of the row width this item takes.
     */
    private int weight;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
