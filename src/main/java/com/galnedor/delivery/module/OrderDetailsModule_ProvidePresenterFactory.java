/*
 * Adapts OrderDetailsModule.providePresenter to a Factory of OrderDetailsPresenter. Each get()
 * pulls one value from presenterProvider, passes it through the module and refuses a null result.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.OrderDetailsPresenter;
import com.galnedor.delivery.mvp.presenter.impl.OrderDetailsPresenterImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderDetailsModule_ProvidePresenterFactory implements Factory<OrderDetailsPresenter> {
	private final OrderDetailsModule module;
	private final Provider<OrderDetailsPresenterImpl> presenterProvider;

	public OrderDetailsModule_ProvidePresenterFactory(OrderDetailsModule module, Provider<OrderDetailsPresenterImpl> presenterProvider) {
		// These asserts are checked only under enabled JVM assertions. With them off, a null
		// module shows up as a NullPointerException at the first get().
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public OrderDetailsPresenter get() {
		OrderDetailsPresenter presenter = module.providePresenter(presenterProvider.get());
		// A null from the module becomes a NullPointerException instead of being handed to the
		// caller.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	/**
	 * Static creation method for callers holding an OrderDetailsModule and an
	 * OrderDetailsPresenterImpl provider.
	 */
	public static Factory<OrderDetailsPresenter> create(OrderDetailsModule module, Provider<OrderDetailsPresenterImpl> presenterProvider) {
		return new OrderDetailsModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
