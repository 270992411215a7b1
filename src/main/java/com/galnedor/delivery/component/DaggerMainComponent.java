/*
 * Builds the providers that fill a MainActivity. initialize creates the KlinkApi and Context
 * providers and hands both to the NavigationDrawerPresenter members injector.
 * NavigationPresenterFactory combines that injector with DrawerModule's DrawerView provider.
 * DrawerModule then wraps the presenter provider as a ToolbarView provider for
 * MainActivityMembersInjector. Builder.build requires the drawer, network and context modules
 * before the private constructor runs initialize, and inject only delegates.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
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
import com.galnedor.delivery.ui.activity.MainActivity;
import com.galnedor.delivery.ui.activity.MainActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainActivityInjector {
  /**
   * Unlike the fragment components, this presenter members injector takes the Context provider as
   * well as KlinkApi.
   */
  private MembersInjector<NavigationDrawerPresenter> mainPresenterLazy;

  /**
   * Filled by DrawerModule_ProvideViewFactory and passed to NavigationPresenterFactory.
   */
  private Provider<DrawerView> drawerRepositoryProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Filled by DrawerModule_ProvidePresenterFactory from mainPresenterProvider. This is the one
   * provider MainActivity receives.
   */
  private Provider<ToolbarView> mainInteractorProvider;

  private Provider<NavigationDrawerPresenter> mainPresenterProvider;

  private Provider<KlinkApi> networkApiProvider;

  private Provider<Context> contextProvider;

  /**
   * Reached only through Builder.build, after the three modules are checked.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.networkApiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);
    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
    this.mainPresenterLazy = NavigationPresenterMembersInjector.create(networkApiProvider, contextProvider);
    this.drawerRepositoryProvider = DrawerModule_ProvideViewFactory.create(builder.drawerModule);
    this.mainPresenterProvider = NavigationPresenterFactory.create(mainPresenterLazy, drawerRepositoryProvider);
    this.mainInteractorProvider = DrawerModule_ProvidePresenterFactory.create(builder.drawerModule, mainPresenterProvider);
    this.mainActivityMembersInjector =
        MainActivityMembersInjector.create(MembersInjectors.noOp(), mainInteractorProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * Setters throw NullPointerException for null, and a later call replaces the earlier module.
   * build throws IllegalStateException for the first unset module, checked in the order drawer,
   * network, context.
   */
  public static final class Builder {
    private DrawerModule drawerModule;
    private NetworkModule networkModule;
    private ContextModule contextModule;

    private Builder() {}

    public MainActivityInjector build() {
      if (drawerModule == null) {
        throw new IllegalStateException("drawerModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      return new DaggerMainComponent(this);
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
