/*
 * Adapts DeliveryModule.provideView to a Factory of DeliveryView. Every get() calls the module
 * again, and a null view causes a NullPointerException.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.DeliveryView;

import dagger.internal.Factory;

public final class DeliveryModule_ProvideViewFactory implements Factory<DeliveryView> {
	private final DeliveryModule module;

	public DeliveryModule_ProvideViewFactory(DeliveryModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public DeliveryView get() {
		DeliveryView view = module.provideView();
		// If the module was given a null view, every get() throws here instead of returning null.
		if (view == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return view;
	}

	public static Factory<DeliveryView> create(DeliveryModule module) {
		return new DeliveryModule_ProvideViewFactory(module);
	}
}
