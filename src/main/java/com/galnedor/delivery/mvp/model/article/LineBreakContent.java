/*
 * Holds one int size for a line break, which reads 0 until set.
 */
package com.galnedor.delivery.mvp.model.article;

public class LineBreakContent {

    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
