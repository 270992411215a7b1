package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter2.DrawerPresenter;
import com.galnedor.delivery.mvp.presenter.impl.DrawerPresenterImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds DrawerPresenterImpl to DrawerPresenter. Each get() takes an instance from
 * presenterProvider and passes it through the module.
 */
public final class DrawerModule_ProvidePresenterFactory implements Factory<DrawerPresenter> {
	private final DrawerModule module;
	private final Provider<DrawerPresenterImpl> presenterProvider;

	public DrawerModule_ProvidePresenterFactory(DrawerModule module, Provider<DrawerPresenterImpl> presenterProvider) {
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public DrawerPresenter get() {
		DrawerPresenter presenter = module.providePresenter(presenterProvider.get());
		// A null result throws here, so the injected field never receives null.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	public static Factory<DrawerPresenter> create(DrawerModule module, Provider<DrawerPresenterImpl> presenterProvider) {
		return new DrawerModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
