/*
 * Exposes CheckoutModule.provideView as a Factory of SearchResultView. Every get() calls the
 * module again and rejects a null view with a NullPointerException.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.SearchResultView;

import dagger.internal.Factory;

public final class CheckoutModule_ProvideViewFactory implements Factory<SearchResultView> {
	private final CheckoutModule module;

	public CheckoutModule_ProvideViewFactory(CheckoutModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public SearchResultView get() {
		SearchResultView view = module.provideView();
		// If the module was built with a null view, every call ends here instead of returning
		// null.
		if (view == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return view;
	}

	public static Factory<SearchResultView> create(CheckoutModule module) {
		return new CheckoutModule_ProvideViewFactory(module);
	}
}
