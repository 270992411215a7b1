package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter2.DrawerPresenter;
import com.galnedor.delivery.mvp.presenter.impl.DrawerPresenterImpl;
import com.galnedor.delivery.mvp.view.DrawerView;

public class DrawerModule {
	private DrawerView view;

	/**
	 * The view is stored unchecked. DrawerModule_ProvideViewFactory.get() is where a null one
	 * throws.
	 */
	public DrawerModule(DrawerView view) {
		this.view = view;
	}

	public DrawerView provideView() {
		return view;
	}

	public DrawerPresenter providePresenter(DrawerPresenterImpl presenter) {
		return presenter;
	}
}
