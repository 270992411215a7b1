/*
 * Supplies a ReviewFragment with a ProgressView implemented by CheckoutPresenterImpl2. The Builder
 * gathers context, network and NotificationModule instances; build verifies each, then the
 * constructor runs initialize. There, a KlinkApi provider leads to the presenter's members
 * injector. CheckoutPresenterFactory2 joins that injector with Context and AmountView providers.
 * The NotificationModule republishes the result as ProgressView. inject hands the fragment to the
 * injector at the end of the chain.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.NotificationModule;
import com.galnedor.delivery.module.NotificationModule_ProvideViewFactory;
import com.galnedor.delivery.module.NotificationModule_ProvideSourceFactory;
import com.galnedor.delivery.mvp.presenter.ProgressView;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterFactory2;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterImpl2;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.AmountView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.ReviewFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a ProgressView into a ReviewFragment. The providers are assembled once, in the
 * constructor.
 */
public final class DaggerReviewComponent implements ReviewFragmentInjector {
  /**
   * Assigned once during initialize and used by every inject call.
   */
  private MembersInjector<ReviewFragment> fragmentInjectorLazy;

  private Provider<KlinkApi> apiProvider;

  private MembersInjector<CheckoutPresenterImpl2> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<AmountView> viewProvider;

  private Provider<CheckoutPresenterImpl2> presenterProvider;

  private Provider<ProgressView> useCaseProvider;

  private DaggerReviewComponent(Builder builder) {
    // Active only with assertions enabled; build is the only caller and passes this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call depends on fields assigned before it, so the sequence must stay as it is or a
   * factory would receive a field that is still null.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // KlinkApi reaches CheckoutPresenterImpl2 only via this members injector.
    this.presenterLazy = CheckoutPresenterMembersInjector.create(apiProvider);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // The same reviewModule instance feeds this AmountView provider and the ProgressView provider
    // below. AmountView here is the type imported from mvp.view.
    this.viewProvider = NotificationModule_ProvideSourceFactory.create(builder.reviewModule);

    // Argument order is members injector, context, view, as CheckoutPresenterFactory2.create expects.
    this.presenterProvider =
        CheckoutPresenterFactory2.create(presenterLazy, contextProvider, viewProvider);

    // Publishes the Impl under the ProgressView interface, which is what the fragment receives.
    this.useCaseProvider = NotificationModule_ProvideViewFactory.create(builder.reviewModule, presenterProvider);

    // Dagger's no-op MembersInjector is passed first and injects nothing; useCaseProvider is the
    // only provider given to the fragment injector.
    this.fragmentInjectorLazy =
        com.galnedor.delivery.ui.fragment.ReviewFragmentInjector.create(
            MembersInjectors.noOp(), useCaseProvider);
  }

  /**
   * Can be called repeatedly; every fragment passes through the same injector built in initialize.
   */
  @Override
  public void inject(ReviewFragment context) {
    fragmentInjectorLazy.injectMembers(context);
  }

  /**
   * Reachable only via builder(), because the constructor is private; build yields the component
   * as a ReviewFragmentInjector.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private NotificationModule reviewModule;

    private Builder() {
    }

    public ReviewFragmentInjector build() {
      // Checked as context, network, review, and the first gap throws. An empty builder reports
      // "contextModule must be set".
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (reviewModule == null) {
        throw new IllegalStateException("reviewModule must be set");
      }
      return new DaggerReviewComponent(this);
    }

    /**
     * Null throws NullPointerException immediately rather than at build. A repeated call replaces
     * the stored module, and the Builder is returned for chaining.
     */
    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder setReviewModule(NotificationModule reviewModule) {
      if (reviewModule == null) {
        throw new NullPointerException("reviewModule");
      }
      this.reviewModule = reviewModule;
      return this;
    }
  }
}
