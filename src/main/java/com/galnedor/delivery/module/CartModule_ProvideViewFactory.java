/*
 * Wraps CartModule3.provideView as a Factory of CartView. Every get() asks the module again, and a
 * null view triggers a NullPointerException instead of being returned.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.CartView;

import dagger.internal.Factory;

public final class CartModule_ProvideViewFactory implements Factory<CartView> {
	private final CartModule3 module;

	public CartModule_ProvideViewFactory(CartModule3 module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public CartView get() {
		CartView view = module.provideView();
		if (view == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return view;
	}

	public static Factory<CartView> create(CartModule3 module) {
		return new CartModule_ProvideViewFactory(module);
	}
}
