/*
 * Mutable heading holding its text, an alignment string and an int size, each with a getter and
 * setter; size reads 0 until it is set.
 */
package com.galnedor.delivery.mvp.model.article;

public class HeadingArticleContent {

    private String text;
    private String align;
    private int size;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
