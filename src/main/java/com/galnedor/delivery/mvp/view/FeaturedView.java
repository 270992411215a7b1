/*
 * Adds featured item display plus tap and close events to message, alert and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.FeaturedSelectionItem;

/**
 * Featured view
 */
public interface FeaturedView extends MessageView, AlertView, LoadingView {

    void showFeatured(FeaturedSelectionItem item);

    void onFeaturedTap();

    void onFeaturedClose();
}
