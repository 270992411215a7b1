/*
 * Article entry that carries only a type string, which can be set but is never read here.
 */
package com.galnedor.delivery.mvp.model.article;

public class QuoteArticle {

    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
