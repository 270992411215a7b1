/*
 * Article entry pairing a type string with a HeadingArticleContent; type can be set but has no
 * getter.
 */
package com.galnedor.delivery.mvp.model.article;

public class HeadingArticle {

    private String type;
    private HeadingArticleContent content;

    public void setType(String type) {
        this.type = type;
    }

    public HeadingArticleContent getContent() {
        return content;
    }

    public void setContent(HeadingArticleContent content) {
        this.content = content;
    }
}
