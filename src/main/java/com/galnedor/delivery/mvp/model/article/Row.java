/*
 * Gallery row holding a list of GalleryItem entries and a float height.
 */
package com.galnedor.delivery.mvp.model.article;

import java.util.List;

/**
 * One row of a gallery.
 */
public class Row {

    private List<GalleryItem> items;

    /**
     * A fraction of the screen width; kept as a float because the caller multiplies it by a float
     * width.
     */
    private float height;

    public List<GalleryItem> getItems() {
        return items;
    }

    public void setItems(List<GalleryItem> items) {
        this.items = items;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Takes a double but keeps a float, so precision beyond float is lost, e.g. 0.1 is stored as
     * the nearest float and reads back as about 0.10000000149 when widened again.
     */
    public void setHeight(double height) {
        this.height = (float) height;
    }
}
