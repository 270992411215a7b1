/*
 * Wraps CatalogModule.providePresenter as a Factory of CatalogPresenter. Each get() takes a value
 * from presenterProvider, passes it through the module and refuses a null result.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CatalogPresenter;
import com.galnedor.delivery.mvp.presenter.impl.CatalogPresenterImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CatalogModule_ProvidePresenterFactory implements Factory<CatalogPresenter> {
	private final CatalogModule module;
	private final Provider<CatalogPresenterImpl> presenterProvider;

	public CatalogModule_ProvidePresenterFactory(CatalogModule module, Provider<CatalogPresenterImpl> presenterProvider) {
		// The asserts are active only under enabled JVM assertions. Otherwise a null argument
		// surfaces later, as a NullPointerException inside get().
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public CatalogPresenter get() {
		CatalogPresenter presenter = module.providePresenter(presenterProvider.get());
		// The module may not hand back null. If it does, a NullPointerException carrying this
		// message is thrown.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	/**
	 * Static creation method for callers that hold a CatalogModule and a CatalogPresenterImpl
	 * provider.
	 */
	public static Factory<CatalogPresenter> create(CatalogModule module, Provider<CatalogPresenterImpl> presenterProvider) {
		return new CatalogModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
