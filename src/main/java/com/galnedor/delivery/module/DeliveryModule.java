/*
 * Stores the DeliveryView passed in at construction for provideView, while providePresenter
 * returns its DeliveryPresenterImpl argument typed as DeliveryPresenter.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.DeliveryPresenter;
import com.galnedor.delivery.mvp.presenter.impl.DeliveryPresenterImpl;
import com.galnedor.delivery.mvp.view.DeliveryView;

public class DeliveryModule {
	private DeliveryView view;

	public DeliveryModule(DeliveryView view) {
		this.view = view;
	}

	public DeliveryView provideView() {
		return view;
	}

	public DeliveryPresenter providePresenter(DeliveryPresenterImpl presenter) {
		return presenter;
	}
}
