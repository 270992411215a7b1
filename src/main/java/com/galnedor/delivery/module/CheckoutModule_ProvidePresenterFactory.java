package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardListView;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds CheckoutPresenterImpl to CardListView. Each get() asks presenterProvider for an
 * instance and routes it through CheckoutModule.providePresenter.
 */
public final class CheckoutModule_ProvidePresenterFactory implements Factory<CardListView> {
	private final CheckoutModule module;
	private final Provider<CheckoutPresenterImpl> presenterProvider;

	/**
	 * The asserts guard the arguments only when JVM assertions are on. With assertions off, a null
	 * module or provider is stored and fails with a NullPointerException at the first get().
	 */
	public CheckoutModule_ProvidePresenterFactory(CheckoutModule module, Provider<CheckoutPresenterImpl> presenterProvider) {
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public CardListView get() {
		// presenterProvider is queried once per get(), so this factory adds no caching of its own.
		CardListView presenter = module.providePresenter(presenterProvider.get());
		// The module is not allowed to return null. A null result stops here with a
		// NullPointerException instead of flowing into the caller's graph.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	/**
	 * Static creation method for components that pair a CheckoutModule with a provider of
	 * CheckoutPresenterImpl.
	 */
	public static Factory<CardListView> create(CheckoutModule module, Provider<CheckoutPresenterImpl> presenterProvider) {
		return new CheckoutModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
