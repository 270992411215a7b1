/*
 * Builds the object graph that fills a HomeActivity's injected members from a DrawerModule,
 * NetworkModule and ContextModule handed to a Builder. build() checks that all three are set, and
 * then the constructor runs initialize once. initialize chains factories so that the KlinkApi
 * client and the Context feed a members injector for NavigationDrawerPresenter. The presenter is
 * then created with the drawer view, exposed as ToolbarView through DrawerModule, and given to the
 * HomeActivity injector. After construction, inject(activity) is the only entry point, and every
 * activity passed to it shares the same provider chain.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.DrawerModule;
import com.galnedor.delivery.module.DrawerModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.DrawerModule_ProvideViewFactory;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.ToolbarView;
import com.galnedor.delivery.mvp.presenter2.NavigationDrawerPresenter;
import com.galnedor.delivery.mvp.presenter2.NavigationPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.NavigationPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.DrawerView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.HomeActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerDrawerComponent implements HomeActivityInjector {
	/**
	 * Only initialize assigns these fields, once, in dependency order. None is wrapped in a
	 * caching provider here, so whether instances are reused depends on the factories themselves.
	 */
	private Provider<KlinkApi> apiServiceProvider;
	private Provider<Context> provideContextProvider;
	private MembersInjector<NavigationDrawerPresenter> drawerPresenterImplMembersInjector;
	private Provider<DrawerView> provideViewProvider;
	private Provider<NavigationDrawerPresenter> drawerPresenterImplProvider;
	private Provider<ToolbarView> providePresenterProvider;
	private MembersInjector<HomeActivity> homeActivityMembersInjector;

	private DaggerDrawerComponent(Builder builder) {
		// The assert runs only when JVM assertions are enabled. The constructor is private and is
		// reached only through build(), which passes its own checked Builder.
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Order matters because each create call reads provider fields assigned on earlier lines.
	 * Moving a line above the one it depends on would pass a still-null field into that factory.
	 */
	private void initialize(Builder builder) {
		apiServiceProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);
		provideContextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
		drawerPresenterImplMembersInjector = NavigationPresenterMembersInjector.create(apiServiceProvider, provideContextProvider);
		provideViewProvider = DrawerModule_ProvideViewFactory.create(builder.drawerModule);
		drawerPresenterImplProvider = NavigationPresenterFactory.create(drawerPresenterImplMembersInjector, provideViewProvider);
		providePresenterProvider = DrawerModule_ProvidePresenterFactory.create(builder.drawerModule, drawerPresenterImplProvider);
		// Dagger's no-op members injector fills the first argument. The activity injector
		// therefore gets the presenter only through the ToolbarView provider built just above.
		homeActivityMembersInjector = HomeActivityMembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
	}

	@Override
	public void inject(HomeActivity activity) {
		homeActivityMembersInjector.injectMembers(activity);
	}

	public static final class Builder {
		private DrawerModule drawerModule;
		private NetworkModule networkModule;
		private ContextModule contextModule;

		private Builder() {}

		/**
		 * Each setter already rejects null, so these checks fire only when a setter was never
		 * called. Because of this, initialize can read the module fields without checking them
		 * again.
		 */
		public HomeActivityInjector build() {
			if (drawerModule == null) {
				throw new IllegalStateException("drawerModule must be set");
			}
			if (networkModule == null) {
				throw new IllegalStateException("networkModule must be set");
			}
			if (contextModule == null) {
				throw new IllegalStateException("contextModule must be set");
			}
			return new DaggerDrawerComponent(this);
		}

		public Builder drawerModule(DrawerModule drawerModule) {
			if (drawerModule == null) {
				throw new NullPointerException("drawerModule");
			}
			this.drawerModule = drawerModule;
			return this;
		}

		public Builder networkModule(NetworkModule networkModule) {
			if (networkModule == null) {
				throw new NullPointerException("networkModule");
			}
			this.networkModule = networkModule;
			return this;
		}

		public Builder contextModule(ContextModule contextModule) {
			if (contextModule == null) {
				throw new NullPointerException("contextModule");
			}
			this.contextModule = contextModule;
			return this;
		}
	}
}
