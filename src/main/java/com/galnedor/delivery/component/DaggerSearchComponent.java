/*
 * Equips a SearchActivity with an AmountView implemented by ProductPresenterImpl. The Builder
 * collects network, context and SearchViewModule instances; build checks them, and the constructor
 * runs initialize. initialize chains the providers. KlinkApi feeds
 * ProductPresenterMembersInjector2. ProductPresenterFactory2 combines that injector with Context
 * and CartItemsView providers. The SearchViewModule exposes the presenter provider as AmountView
 * for SearchActivityMembersInjector. inject delegates each activity to that injector.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.SearchViewModule;
import com.galnedor.delivery.module.SearchViewModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.SearchViewModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.AmountView;
import com.galnedor.delivery.mvp.presenter2.ProductPresenterFactory2;
import com.galnedor.delivery.mvp.presenter2.ProductPresenterImpl;
import com.galnedor.delivery.mvp.presenter2.ProductPresenterMembersInjector2;
import com.galnedor.delivery.mvp.view.CartItemsView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.activity.SearchActivity;
import com.galnedor.delivery.ui.activity.SearchActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a AmountView into a SearchActivity. The provider chain is created once per component.
 */
public final class DaggerSearchComponent implements SearchActivityInjector {
  /**
   * Assigned once in initialize; all inject calls share it.
   */
  private MembersInjector<SearchActivity> activityInjectorLazy;

  private Provider<KlinkApi> apiProvider;

  private MembersInjector<ProductPresenterImpl> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<CartItemsView> viewProvider;

  private Provider<ProductPresenterImpl> presenterProvider;

  /**
   * AmountView here is the type imported from mvp.presenter, not the mvp.view type of the same
   * name.
   */
  private Provider<AmountView> useCaseProvider;

  private DaggerSearchComponent(Builder builder) {
    // Evaluated only with assertions enabled; build, the sole caller, passes this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line reads providers set on earlier lines, so reordering would pass a still-null field
   * into a factory.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // ProductPresenterImpl receives KlinkApi only through this members injector.
    this.presenterLazy = ProductPresenterMembersInjector2.create(apiProvider);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // builder.searchModule feeds both this CartItemsView provider and the AmountView provider
    // below, so a single module instance backs both.
    this.viewProvider = SearchViewModule_ProvideViewFactory.create(builder.searchModule);

    // Argument order is members injector, context, view, as ProductPresenterFactory2.create takes
    // them.
    this.presenterProvider =
        ProductPresenterFactory2.create(presenterLazy, contextProvider, viewProvider);

    // The module exposes the Impl as AmountView, the type the activity gets.
    this.useCaseProvider = SearchViewModule_ProvidePresenterFactory.create(builder.searchModule, presenterProvider);

    // Dagger's no-op MembersInjector is the first argument and injects nothing; useCaseProvider is
    // the only provider given to the activity injector.
    this.activityInjectorLazy =
        SearchActivityMembersInjector.create(
            MembersInjectors.noOp(), useCaseProvider);
  }

  @Override
  public void inject(SearchActivity context) {
    activityInjectorLazy.injectMembers(context);
  }

  /**
   * The private constructor leaves builder() as the only way in; build returns the component as a
   * SearchActivityInjector.
   */
  public static final class Builder {
    private NetworkModule networkModule;
    private ContextModule contextModule;
    private SearchViewModule searchModule;

    private Builder() {
    }

    public SearchActivityInjector build() {
      // Checked as network, context, then search, and only the first missing module is named. An
      // empty builder reports "networkModule must be set".
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (searchModule == null) {
        throw new IllegalStateException("searchModule must be set");
      }
      return new DaggerSearchComponent(this);
    }

    /**
     * Throws NullPointerException on null right away. A later call replaces the stored module, and
     * the Builder is returned for chaining.
     */
    public Builder setNetworkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder setSearchModule(SearchViewModule searchModule) {
      if (searchModule == null) {
        throw new NullPointerException("searchModule");
      }
      this.searchModule = searchModule;
      return this;
    }
  }
}
