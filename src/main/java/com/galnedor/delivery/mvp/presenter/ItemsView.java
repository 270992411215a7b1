/*
 * View contract that receives a list of PackageItemPost for a given position.
 */
package com.galnedor.delivery.mvp.presenter;

import com.galnedor.delivery.network.model.PackageItemPost;

import java.util.List;

public interface ItemsView extends BaseView {

    public void showItems(int position, List<PackageItemPost> items);

}
