/*
 * Exposes CourierModule.provideView as a Factory of CourierView. Each get() returns the module's
 * stored view and throws when it is null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.CourierView;

import dagger.internal.Factory;

public final class CourierModule_ProvideViewFactory implements Factory<CourierView> {
	private final CourierModule module;

	public CourierModule_ProvideViewFactory(CourierModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public CourierView get() {
		CourierView view = module.provideView();
		// A CourierModule built with a null view makes every call fail here.
		if (view == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return view;
	}

	public static Factory<CourierView> create(CourierModule module) {
		return new CourierModule_ProvideViewFactory(module);
	}
}
