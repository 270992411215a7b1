/*
 * Adds display of a Pack list to loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.Pack;

import java.util.List;

/**
 * Pack list view
 */
public interface PackListView extends LoadingView {

    void showPacks(List<Pack> packs);
}
