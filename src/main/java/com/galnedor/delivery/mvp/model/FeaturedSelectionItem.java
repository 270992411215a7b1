/*
 * Wraps one list of articles; getArticles hands back that same list, or null.
 */
package com.galnedor.delivery.mvp.model;

import java.util.List;

public class FeaturedSelectionItem {

    /**
     * Stays null when the key is missing.
     */
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }
}
