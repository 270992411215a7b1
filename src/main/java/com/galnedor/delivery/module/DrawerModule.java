/*
 * Keeps the DrawerView given at construction for provideView, and providePresenter returns its
 * NavigationDrawerPresenter argument typed as ToolbarView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ToolbarView;
import com.galnedor.delivery.mvp.presenter2.NavigationDrawerPresenter;
import com.galnedor.delivery.mvp.view.DrawerView;

public class DrawerModule {
	private DrawerView view;

	public DrawerModule(DrawerView view) {
		this.view = view;
	}

	public DrawerView provideView() {
		return view;
	}

	public ToolbarView providePresenter(NavigationDrawerPresenter presenter) {
		return presenter;
	}
}
