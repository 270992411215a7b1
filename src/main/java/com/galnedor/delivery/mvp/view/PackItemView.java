/*
 * Adds item loading, PackItemResponse display, pack name and message setters and reload to
 * message, alert and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.network.model.PackItemResponse;

/**
 * Package items view
 */
public interface PackItemView extends MessageView, AlertView, LoadingView {

    void onLoadItems();

    void showPackItem(PackItemResponse packItemResponse);

    void setPackName(String packName);

    void setPackMessage(String packMessage);

    void onReload();
}
