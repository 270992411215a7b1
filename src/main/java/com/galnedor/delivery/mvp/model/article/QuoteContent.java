/*
 * Mutable quote made of its text, its author and a separate firstLine string, each with a getter
 * and setter and null until set.
 */
package com.galnedor.delivery.mvp.model.article;

public class QuoteContent {

    private String text;
    private String author;
    private String firstLine;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }
}
