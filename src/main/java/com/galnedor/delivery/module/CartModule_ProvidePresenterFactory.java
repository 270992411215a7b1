/*
 * Adapts CartModule3's presenter binding to Dagger's Factory interface, so that a component can
 * ask for a TipView and receive the CartPresenter typed as that interface.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.TipView;
import com.galnedor.delivery.mvp.presenter2.CartPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Exposes CartPresenter as TipView. Each get() pulls an instance from presenterProvider
 * and passes it through CartModule3.providePresenter.
 */
public final class CartModule_ProvidePresenterFactory implements Factory<TipView> {
	private final CartModule3 module;
	private final Provider<CartPresenter> presenterProvider;

	public CartModule_ProvidePresenterFactory(CartModule3 module, Provider<CartPresenter> presenterProvider) {
		// These asserts run only with JVM assertions enabled. With them off, a null module is
		// stored and fails with a NullPointerException on the first get().
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public TipView get() {
		// presenterProvider.get() runs once per call here, so any reuse of the presenter depends
		// on that provider.
		TipView presenter = module.providePresenter(presenterProvider.get());
		// A null returned by the module turns into a NullPointerException here instead of reaching
		// the component.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	/**
	 * Static creation method that components use to build this factory from the module and the
	 * presenter provider.
	 */
	public static Factory<TipView> create(CartModule3 module, Provider<CartPresenter> presenterProvider) {
		return new CartModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
