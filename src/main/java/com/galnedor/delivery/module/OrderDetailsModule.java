/*
 * Stores the OrderDetailsView given at construction and returns it from provideView, while
 * providePresenter returns its OrderDetailsPresenterImpl argument unchanged, typed as
 * OrderDetailsPresenter.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.OrderDetailsPresenter;
import com.galnedor.delivery.mvp.presenter.impl.OrderDetailsPresenterImpl;
import com.galnedor.delivery.mvp.view.OrderDetailsView;

public class OrderDetailsModule {
	private OrderDetailsView view;

	public OrderDetailsModule(OrderDetailsView view) {
		this.view = view;
	}

	public OrderDetailsView provideView() {
		return view;
	}

	public OrderDetailsPresenter providePresenter(OrderDetailsPresenterImpl presenter) {
		return presenter;
	}
}
