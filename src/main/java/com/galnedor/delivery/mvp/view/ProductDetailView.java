/*
 * Adds title, description, image URL and price display, variant selection and clearing to message,
 * alert and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Product detail view
 */
public interface ProductDetailView extends MessageView, AlertView, LoadingView {

    void showTitleText(String titleText);

    void showDescription(String description);

    void showImage(String imageUrl);

    void showPrice(String price);

    void onSelect(String variant);

    void clearAll();
}
