/*
 * Adds heading and banner display, show-more, menu open/close and banner refresh to message, alert
 * and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Interface for banner view
 */
public interface BannerView extends MessageView, AlertView, LoadingView {
    
    void showHeading(String heading);

    void showBanner(String bannerImage, String storeName, String thumbnailImage);

    void onShowMore();

    void onOpenMenu();

    void onCloseMenu();

    void onRefreshBanner();
}
