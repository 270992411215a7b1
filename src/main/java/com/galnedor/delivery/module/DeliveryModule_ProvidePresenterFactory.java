/*
 * Adapts DeliveryModule.providePresenter to a Factory of DeliveryPresenter. Each get() pulls a
 * value from presenterProvider, passes it through the module and refuses null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.DeliveryPresenter;
import com.galnedor.delivery.mvp.presenter.impl.DeliveryPresenterImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeliveryModule_ProvidePresenterFactory implements Factory<DeliveryPresenter> {
	private final DeliveryModule module;
	private final Provider<DeliveryPresenterImpl> presenterProvider;

	public DeliveryModule_ProvidePresenterFactory(DeliveryModule module, Provider<DeliveryPresenterImpl> presenterProvider) {
		// These asserts are checked only under enabled JVM assertions. With them off, a null
		// module shows up as a NullPointerException at the first get().
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public DeliveryPresenter get() {
		DeliveryPresenter presenter = module.providePresenter(presenterProvider.get());
		// A null from the module never reaches the caller; it becomes a NullPointerException here.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	/**
	 * Static creation method for callers holding a DeliveryModule and a DeliveryPresenterImpl
	 * provider.
	 */
	public static Factory<DeliveryPresenter> create(DeliveryModule module, Provider<DeliveryPresenterImpl> presenterProvider) {
		return new DeliveryModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
