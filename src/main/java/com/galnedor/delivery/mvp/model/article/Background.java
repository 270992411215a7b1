/*
 * Mutable description of an article's background: its media kind, its url and whether it loops.
 */
package com.galnedor.delivery.mvp.model.article;

/**
 * The background of a full width article: an image or a video, given by url.
 */
public class Background {

    /**
     * "image" or "video".
     */
    private String type;
    private String url;
    /**
     * A primitive, so it reads false until setLooping(true) is called.
     */
    private boolean looping;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
