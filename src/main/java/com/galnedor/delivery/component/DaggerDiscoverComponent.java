/*
 * Builds the object graph that fills the fields of DiscoverFragment. The NetworkModule client
 * feeds ApiServiceMembersInjector, which produces a members injector for DrawerPresenter.
 * DrawerPresenterFactory joins that injector with a CollectionView provider from HomeModule and
 * the ContextModule context. The same HomeModule then wraps the presenter provider as the
 * EmptyStateView provider used by the fragment injector. The Builder requires all three modules.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.HomeModule;
import com.galnedor.delivery.module.HomePresenterFactory;
import com.galnedor.delivery.module.HomeViewFactory;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.EmptyStateView;
import com.galnedor.delivery.mvp.presenter2.ApiServiceMembersInjector;
import com.galnedor.delivery.mvp.presenter2.DrawerPresenter;
import com.galnedor.delivery.mvp.presenter2.DrawerPresenterFactory;
import com.galnedor.delivery.mvp.view.CollectionView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.DiscoverFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerDiscoverComponent implements DiscoverFragmentInjector {
  private Provider<KlinkApi> networkApi;

  /**
   * Members injector for DrawerPresenter created from networkApi, consumed only by
   * DrawerPresenterFactory.
   */
  private MembersInjector<DrawerPresenter> discoverRepository;

  /**
   * CollectionView provider from the HomeModule stored as collectionModule.
   */
  private Provider<CollectionView> discoverProvider;

  private Provider<Context> contextProvider;

  private Provider<DrawerPresenter> discoverPresenter;

  /**
   * EmptyStateView provider; it is the last link and the fragment's only injected source.
   */
  private Provider<EmptyStateView> discoverViewProvider;

  private MembersInjector<DiscoverFragment> discoverFragmentMembersInjector;

  private DaggerDiscoverComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies, because each create call captures the current field
   * value. DrawerPresenterFactory takes repository, view, then context.
   */
  private void initialize(final Builder builder) {
    this.networkApi = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.discoverRepository = ApiServiceMembersInjector.create(networkApi);

    this.discoverProvider = HomeViewFactory.create(builder.collectionModule);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.discoverPresenter =
        DrawerPresenterFactory.create(discoverRepository, discoverProvider, contextProvider);

    // Reuses the HomeModule instance that built discoverProvider.
    this.discoverViewProvider =
        HomePresenterFactory.create(builder.collectionModule, discoverPresenter);

    // The no-op superclass injector means only what com.galnedor.delivery.ui.fragment.DiscoverFragmentInjector sets is
    // filled.
    this.discoverFragmentMembersInjector =
        com.galnedor.delivery.ui.fragment.DiscoverFragmentInjector.create(MembersInjectors.noOp(), discoverViewProvider);
  }

  @Override
  public void inject(DiscoverFragment discoverFragment) {
    discoverFragmentMembersInjector.injectMembers(discoverFragment);
  }

  public static final class Builder {
    private ContextModule contextModule;

    private HomeModule collectionModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Checks contextModule, collectionModule, then networkModule, and throws IllegalStateException
     * for the first one unset. Otherwise it returns a new component.
     */
    public DiscoverFragmentInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (collectionModule == null) {
        throw new IllegalStateException("collectionModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      return new DaggerDiscoverComponent(this);
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    /**
     * Null throws NullPointerException right away, and calling again replaces the stored
     * HomeModule.
     */
    public Builder setCollectionModule(HomeModule collectionModule) {
      if (collectionModule == null) {
        throw new NullPointerException("collectionModule");
      }
      this.collectionModule = collectionModule;
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
  }
}
