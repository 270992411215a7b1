package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.di.module.SearchModule;
import com.galnedor.delivery.di.module.SearchModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.SearchModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.SearchPresenter;
import com.galnedor.delivery.mvp.presenter.impl.SearchPresenterFactory;
import com.galnedor.delivery.mvp.presenter.impl.SearchPresenterImpl;
import com.galnedor.delivery.mvp.presenter.impl.SearchPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.SearchView;
import com.galnedor.delivery.network.ApiService;
import com.galnedor.delivery.ui.activity.SearchActivity;
import com.galnedor.delivery.ui.activity.SearchActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a SearchPresenter into a SearchActivity. The provider chain is created once per component.
 */
public final class DaggerSearchComponent implements SearchActivityInjector {
  private MembersInjector<SearchActivity> activityInjectorLazy;

  private Provider<ApiService> apiProvider;

  private MembersInjector<SearchPresenterImpl> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<SearchView> viewProvider;

  private Provider<SearchPresenterImpl> presenterProvider;

  private Provider<SearchPresenter> useCaseProvider;

  private DaggerSearchComponent(Builder builder) {
    // Evaluated only when assertions are enabled. build() passes this, so the value is never null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * create() copies its inputs at call time, so each provider must be assigned above the line that
   * passes it. Moving one down hands null to its consumer.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // SearchPresenterImpl receives ApiService only through this members injector.
    this.presenterLazy = SearchPresenterMembersInjector.create(apiProvider);

    this.contextProvider = ContextFactory.create(builder.contextModule);

    this.viewProvider = SearchModule_ProvideViewFactory.create(builder.searchModule);

    // Argument order is members injector, context, view, as SearchPresenterFactory.create takes
    // them.
    this.presenterProvider =
        SearchPresenterFactory.create(presenterLazy, contextProvider, viewProvider);

    // The module exposes the Impl as SearchPresenter, the type the activity gets.
    this.useCaseProvider = SearchModule_ProvidePresenterFactory.create(builder.searchModule, presenterProvider);

    // noOp() leaves the activity's superclass members uninjected.
    this.activityInjectorLazy =
        SearchActivityMembersInjector.create(
            MembersInjectors.<SearchActivity>noOp(), useCaseProvider);
  }

  /**
   * The parameter named context is the activity to fill. One component may inject several
   * activities.
   */
  @Override
  public void inject(SearchActivity context) {
    activityInjectorLazy.injectMembers(context);
  }

  public static final class Builder {
    private NetworkModule networkModule;
    private ContextModule contextModule;
    private SearchModule searchModule;

    private Builder() {
    }

    /**
     * Unlike most of these builders, the first check is networkModule. With nothing set, the
     * message is "networkModule must be set".
     */
    public SearchActivityInjector build() {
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
     * A null argument throws immediately. Later calls overwrite earlier ones.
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

    public Builder setSearchModule(SearchModule searchModule) {
      if (searchModule == null) {
        throw new NullPointerException("searchModule");
      }
      this.searchModule = searchModule;
      return this;
    }
  }
}
