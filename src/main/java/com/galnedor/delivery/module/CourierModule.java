/*
 * Holds the CourierView given at construction and returns it from provideView, while
 * providePresenter returns its CourierPresenterImpl argument typed as CourierPresenter.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CourierPresenter;
import com.galnedor.delivery.mvp.presenter.impl.CourierPresenterImpl;
import com.galnedor.delivery.mvp.view.CourierView;

public class CourierModule {
	private CourierView view;

	public CourierModule(CourierView view) {
		this.view = view;
	}

	public CourierView provideView() {
		return view;
	}

	public CourierPresenter providePresenter(CourierPresenterImpl presenter) {
		return presenter;
	}
}
