/*
 * Turns CatalogModule.provideView into a Factory of CatalogView. Each get() returns whatever the
 * module holds, and throws if that is null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.CatalogView;

import dagger.internal.Factory;

public final class CatalogModule_ProvideViewFactory implements Factory<CatalogView> {
	private final CatalogModule module;

	public CatalogModule_ProvideViewFactory(CatalogModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public CatalogView get() {
		CatalogView view = module.provideView();
		// A module constructed with a null view makes every get() throw here.
		if (view == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return view;
	}

	public static Factory<CatalogView> create(CatalogModule module) {
		return new CatalogModule_ProvideViewFactory(module);
	}
}
