/*
 * Article entry pairing a type string with a FullWidthContent; type can be set but has no getter,
 * while content can be both read and set.
 */
package com.galnedor.delivery.mvp.model.article;

public class FullWidthArticle {

    private String type;
    private FullWidthContent content;

    public void setType(String type) {
        this.type = type;
    }

    public FullWidthContent getContent() {
        return content;
    }

    public void setContent(FullWidthContent content) {
        this.content = content;
    }
}
