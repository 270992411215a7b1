/*
 * Adds collection refresh, plain or titled collection display, search query, slug selection,
 * load-more and status messages to alert display.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.Collection;

import java.util.List;

/**
 * Collection list view interface
 */
public interface CollectionView extends AlertView {

    void onRefreshCollections();

    void showCollections(List<Collection> collections);

    void showCollectionsTitled(List<Collection> collections, String string);

    void setSearchQuery(String query);

    void onSelectCollection(String slug);

    void onLoadMore();

    /**
     * Pairs a numeric code with a message; the interface sets no range on the code.
     */
    void showStatusMessage(int code, String message);
}
