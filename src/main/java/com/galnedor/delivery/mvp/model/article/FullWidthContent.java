/*
 * Mutable text and background of a full-width article: title, subtitle, caption and a Background.
 * Each field has a plain getter and setter and stays null until set, so readers must allow for
 * missing text or a missing background.
 */
package com.galnedor.delivery.mvp.model.article;

public class FullWidthContent {

    private String title;
    private String subtitle;
    private String caption;
    private Background background;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }
}
