/*
 * Turns OrderDetailsModule.provideView into a Factory of OrderDetailsView. Every get() calls the
 * module again, and a null view produces a NullPointerException instead of a null result.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.OrderDetailsView;

import dagger.internal.Factory;

public final class OrderDetailsModule_ProvideViewFactory implements Factory<OrderDetailsView> {
	private final OrderDetailsModule module;

	public OrderDetailsModule_ProvideViewFactory(OrderDetailsModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public OrderDetailsView get() {
		OrderDetailsView view = module.provideView();
		// If the module was constructed with a null view, every get() throws here.
		if (view == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return view;
	}

	public static Factory<OrderDetailsView> create(OrderDetailsModule module) {
		return new OrderDetailsModule_ProvideViewFactory(module);
	}
}
