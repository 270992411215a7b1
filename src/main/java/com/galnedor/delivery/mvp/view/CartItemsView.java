/*
 * Adds two ItemCell list displays, items and options, to notice, message and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.ItemCell;

import java.util.List;

/**
 * Cart items view
 */
public interface CartItemsView extends NoticeView, MessageView, LoadingView {

    void showCartItems(List<ItemCell> items);

    void showOptions(List<ItemCell> cartItem);
}
