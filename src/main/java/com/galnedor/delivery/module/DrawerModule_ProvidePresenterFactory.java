package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ToolbarView;
import com.galnedor.delivery.mvp.presenter2.NavigationDrawerPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds NavigationDrawerPresenter to ToolbarView. Each get() takes an instance from
 * presenterProvider and passes it through the module.
 */
public final class DrawerModule_ProvidePresenterFactory implements Factory<ToolbarView> {
	private final DrawerModule module;
	private final Provider<NavigationDrawerPresenter> presenterProvider;

	public DrawerModule_ProvidePresenterFactory(DrawerModule module, Provider<NavigationDrawerPresenter> presenterProvider) {
		// Asserts are active only when JVM assertions are enabled. Without them, a null module
		// stored here fails with a NullPointerException on the first get().
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public ToolbarView get() {
		// DaggerDrawerComponent passes its NavigationDrawerPresenter provider in here. Each get()
		// therefore asks that provider once and adds no caching of its own.
		ToolbarView presenter = module.providePresenter(presenterProvider.get());
		// A null ToolbarView from the module is rejected with a NullPointerException.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	/**
	 * DaggerDrawerComponent.initialize calls this with its DrawerModule and the presenter provider
	 * it created just before.
	 */
	public static Factory<ToolbarView> create(DrawerModule module, Provider<NavigationDrawerPresenter> presenterProvider) {
		return new DrawerModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
