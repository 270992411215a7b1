package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CartPresenter;
import com.galnedor.delivery.mvp.presenter.impl.CartPresenterImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Exposes CartPresenterImpl as CartPresenter. Each get() pulls an instance from presenterProvider
 * and passes it through CartModule.providePresenter.
 */
public final class CartModule_ProvidePresenterFactory implements Factory<CartPresenter> {
	private final CartModule module;
	private final Provider<CartPresenterImpl> presenterProvider;

	public CartModule_ProvidePresenterFactory(CartModule module, Provider<CartPresenterImpl> presenterProvider) {
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public CartPresenter get() {
		CartPresenter presenter = module.providePresenter(presenterProvider.get());
		// A null from the module fails here instead of reaching the injected field.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	public static Factory<CartPresenter> create(CartModule module, Provider<CartPresenterImpl> presenterProvider) {
		return new CartModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
