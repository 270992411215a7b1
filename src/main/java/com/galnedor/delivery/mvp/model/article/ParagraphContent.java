/*
 * Mutable paragraph body holding its text, an alignment string and a column count, all with
 * getters and setters. The count is an int, so it reads 0 until it is set.
 */
package com.galnedor.delivery.mvp.model.article;

public class ParagraphContent {

    private String content;
    private String align;

    /**
     * The number of columns.
     */
    private int column;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }
}
