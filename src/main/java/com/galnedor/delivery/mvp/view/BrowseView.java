/*
 * Adds load and refresh events plus display of browse items and item cells to message display.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.mvp.model.ItemCell;

import java.util.List;

/**
 * Browse view
 */
public interface BrowseView extends MessageView {

    void onLoad();

    void showBrowseItems(List<BrowseItem> browseItems);

    void onRefresh();

    void showCells(List<ItemCell> cells);
}
