/*
 * Mutable holder for a gallery block: a list of Row entries, which starts empty rather than null,
 * and an optional caption that stays null until it is set.
 */
package com.galnedor.delivery.mvp.model.article;

import java.util.ArrayList;
import java.util.List;

public class GalleryContent {
    private List<Row> rowItemsContent = new ArrayList<>();
    private String caption = null;

    public List<Row> getRowItemsContent() {
        return rowItemsContent;
    }

    public void setRowItemsContent(List<Row> rowItemsContent) {
        this.rowItemsContent = rowItemsContent;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
