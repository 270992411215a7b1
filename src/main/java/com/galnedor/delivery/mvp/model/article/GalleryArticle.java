/*
 * Article entry pairing a type string with a GalleryContent; only the content can be read back.
 */
package com.galnedor.delivery.mvp.model.article;

public class GalleryArticle {

    private String type;
    private GalleryContent content;

    public void setType(String type) {
        this.type = type;
    }

    public GalleryContent getContent() {
        return content;
    }

    public void setContent(GalleryContent content) {
        this.content = content;
    }
}
