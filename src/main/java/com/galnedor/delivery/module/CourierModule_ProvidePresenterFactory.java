/*
 * Wraps CourierModule.providePresenter as a Factory of CourierPresenter. Each get() takes a value
 * from presenterProvider, runs it through the module and rejects null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CourierPresenter;
import com.galnedor.delivery.mvp.presenter.impl.CourierPresenterImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CourierModule_ProvidePresenterFactory implements Factory<CourierPresenter> {
	private final CourierModule module;
	private final Provider<CourierPresenterImpl> presenterProvider;

	public CourierModule_ProvidePresenterFactory(CourierModule module, Provider<CourierPresenterImpl> presenterProvider) {
		// These asserts run only with JVM assertions enabled. Otherwise a null argument fails
		// later, inside get().
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public CourierPresenter get() {
		CourierPresenter presenter = module.providePresenter(presenterProvider.get());
		// A null result from the module is turned into a NullPointerException instead of being
		// returned.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	/**
	 * Static creation method taking the module and the CourierPresenterImpl provider.
	 */
	public static Factory<CourierPresenter> create(CourierModule module, Provider<CourierPresenterImpl> presenterProvider) {
		return new CourierModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
