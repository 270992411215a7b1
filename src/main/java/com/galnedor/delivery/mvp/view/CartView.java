/*
 * Adds cart, summary, item count and checkout error display plus clear, remove, checkout, update,
 * increment and decrement events to alert and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.Cart;

/**
 * Cart view
 */
public interface CartView extends AlertView, LoadingView {

    void showCart(Cart cart);

    void showItemCount(int itemCount);

    void showSummary(Cart cart);

    void showCartItems(Cart cart);

    void showCheckoutError(String title, String text);

    void onClear();

    void onRemoveItem();

    void onCheckout();

    void onUpdateCart();

    void onIncrementItem();

    void onDecrementItem();
}
