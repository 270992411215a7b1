/*
 * Adds empty-state show/hide plus replacing or appending ItemCell lists to notice and loading
 * callbacks.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.ItemCell;

import java.util.List;

/**
 * Item list view
 */
public interface ItemListView extends NoticeView, LoadingView {

    void showEmpty();

    void showItems(List<ItemCell> items);

    void hideEmpty();

    void appendItems(List<ItemCell> items);
}
