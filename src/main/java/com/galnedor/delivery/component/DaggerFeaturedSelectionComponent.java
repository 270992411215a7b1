/*
 * Builds the object graph that fills the fields of FeaturedSelectionActivity. The NetworkModule
 * client feeds a members injector for FeaturedSelectionPresenter.
 * FeaturedSelectionPresenterFactory joins that injector with the ContextModule context and a
 * FeaturedView provider from RouteModule. The same RouteModule then wraps the presenter provider
 * into the ConfirmView provider given to the activity injector. The Builder requires the three
 * modules before build succeeds.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.RouteModule;
import com.galnedor.delivery.module.RouteModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.RouteModule_ProvideSourceFactory;
import com.galnedor.delivery.mvp.presenter.ConfirmView;
import com.galnedor.delivery.mvp.presenter2.FeaturedSelectionPresenter;
import com.galnedor.delivery.mvp.presenter2.FeaturedSelectionPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.FeaturedSelectionPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.FeaturedView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.activity.FeaturedSelectionActivity;
import com.galnedor.delivery.ui.activity.FeaturedSelectionActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerFeaturedSelectionComponent implements FeaturedSelectionActivityInjector {
  private Provider<KlinkApi> networkApi;

  /**
   * Members injector for FeaturedSelectionPresenter, made from networkApi and passed to the
   * presenter factory.
   */
  private MembersInjector<FeaturedSelectionPresenter> featuredSelectionRepository;

  private Provider<Context> contextProvider;

  /**
   * FeaturedView provider from RouteModule_ProvideSourceFactory, built on the module held as
   * featuredSelectionModule.
   */
  private Provider<FeaturedView> featuredSelectionProvider;

  private Provider<FeaturedSelectionPresenter> featuredSelectionPresenter;

  /**
   * ConfirmView provider; it is the only source the activity injector reads.
   */
  private Provider<ConfirmView> featuredSelectionViewProvider;

  private MembersInjector<FeaturedSelectionActivity> featuredSelectionActivityMembersInjector;

  private DaggerFeaturedSelectionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the field values it is given, so dependencies are assigned first.
   * FeaturedSelectionPresenterFactory takes repository, context, then view.
   */
  private void initialize(final Builder builder) {
    this.networkApi = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.featuredSelectionRepository =
        FeaturedSelectionPresenterMembersInjector.create(networkApi);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.featuredSelectionProvider = RouteModule_ProvideSourceFactory.create(builder.featuredSelectionModule);

    this.featuredSelectionPresenter =
        FeaturedSelectionPresenterFactory.create(
            featuredSelectionRepository, contextProvider, featuredSelectionProvider);

    // The same RouteModule instance supplies both the view and this presenter binding.
    this.featuredSelectionViewProvider =
        RouteModule_ProvidePresenterFactory.create(builder.featuredSelectionModule, featuredSelectionPresenter);

    // Passing MembersInjectors.noOp() as the superclass step limits injection to the fields
    // FeaturedSelectionActivityMembersInjector sets.
    this.featuredSelectionActivityMembersInjector =
        FeaturedSelectionActivityMembersInjector.create(
            MembersInjectors.noOp(), featuredSelectionViewProvider);
  }

  @Override
  public void inject(FeaturedSelectionActivity featuredSelectionActivity) {
    featuredSelectionActivityMembersInjector.injectMembers(featuredSelectionActivity);
  }

  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule networkModule;

    private RouteModule featuredSelectionModule;

    private Builder() {}

    /**
     * Checks contextModule, networkModule, then featuredSelectionModule, and throws
     * IllegalStateException for the first one missing. Otherwise it returns a new component.
     */
    public FeaturedSelectionActivityInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (featuredSelectionModule == null) {
        throw new IllegalStateException("featuredSelectionModule must be set");
      }
      return new DaggerFeaturedSelectionComponent(this);
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    /**
     * Null throws NullPointerException at once, and a later call replaces the stored RouteModule.
     */
    public Builder setFeaturedSelectionModule(RouteModule featuredSelectionModule) {
      if (featuredSelectionModule == null) {
        throw new NullPointerException("featuredSelectionModule");
      }
      this.featuredSelectionModule = featuredSelectionModule;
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
