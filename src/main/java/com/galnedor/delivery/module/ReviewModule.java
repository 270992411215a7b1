/*
 * Holds one ItemListView for getSource to return; toPresenter hands back the ProductsLoadPresenter
 * argument unchanged as a PriceView, so that presenter must implement PriceView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.PriceView;
import com.galnedor.delivery.mvp.presenter2.ProductsLoadPresenter;
import com.galnedor.delivery.mvp.view.ItemListView;

public class ReviewModule {

    private ItemListView source;

    public ReviewModule(ItemListView source) {
        this.source = source;
    }

    public ItemListView getSource() {
        return source;
    }

    public PriceView toPresenter(ProductsLoadPresenter productsLoadPresenter) {
        return productsLoadPresenter;
    }
}
