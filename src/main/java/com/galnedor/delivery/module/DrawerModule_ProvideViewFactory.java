/*
 * Wraps DrawerModule.provideView as a Factory of DrawerView. DaggerDrawerComponent uses it to give
 * the drawer view to NavigationDrawerPresenter's factory, and get() throws on a null view.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.DrawerView;

import dagger.internal.Factory;

public final class DrawerModule_ProvideViewFactory implements Factory<DrawerView> {
	private final DrawerModule module;

	public DrawerModule_ProvideViewFactory(DrawerModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public DrawerView get() {
		DrawerView view = module.provideView();
		// A DrawerModule constructed with a null view makes every get() throw here.
		if (view == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return view;
	}

	public static Factory<DrawerView> create(DrawerModule module) {
		return new DrawerModule_ProvideViewFactory(module);
	}
}
