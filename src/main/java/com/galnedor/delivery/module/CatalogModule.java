/*
 * Holds the CatalogView given at construction and returns it from provideView, while
 * providePresenter returns its CatalogPresenterImpl argument unchanged, typed as CatalogPresenter.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CatalogPresenter;
import com.galnedor.delivery.mvp.presenter.impl.CatalogPresenterImpl;
import com.galnedor.delivery.mvp.view.CatalogView;

public class CatalogModule {
	private CatalogView view;

	public CatalogModule(CatalogView view) {
		this.view = view;
	}

	public CatalogView provideView() {
		return view;
	}

	public CatalogPresenter providePresenter(CatalogPresenterImpl presenter) {
		return presenter;
	}
}
