package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CheckoutPresenter;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterImpl;
import com.galnedor.delivery.mvp.view.CheckoutView;

public class CheckoutModule {
	private CheckoutView view;

	/**
	 * The view is stored unchecked. CheckoutModule_ProvideViewFactory.get() is where a null one
	 * throws.
	 */
	public CheckoutModule(CheckoutView view) {
		this.view = view;
	}

	public CheckoutView provideView() {
		return view;
	}

	public CheckoutPresenter providePresenter(CheckoutPresenterImpl presenter) {
		return presenter;
	}
}
