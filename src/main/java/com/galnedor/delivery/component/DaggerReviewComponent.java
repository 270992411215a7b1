package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.ReviewModule;
import com.galnedor.delivery.di.module.ReviewModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.ReviewModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.ReviewPresenter;
import com.galnedor.delivery.mvp.presenter.impl.ReviewPresenterFactory;
import com.galnedor.delivery.mvp.presenter.impl.ReviewPresenterImpl;
import com.galnedor.delivery.mvp.presenter.impl.ReviewPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.ReviewView;
import com.galnedor.delivery.network.ApiService;
import com.galnedor.delivery.ui.fragment.ReviewFragment;
import com.galnedor.delivery.ui.fragment.ReviewFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a ReviewPresenter into a ReviewFragment. The providers are assembled once, in the
 * constructor.
 */
public final class DaggerReviewComponent implements ReviewFragmentInjector {
  private MembersInjector<ReviewFragment> fragmentInjectorLazy;

  private Provider<ApiService> apiProvider;

  private MembersInjector<ReviewPresenterImpl> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<ReviewView> viewProvider;

  private Provider<ReviewPresenterImpl> presenterProvider;

  private Provider<ReviewPresenter> useCaseProvider;

  private DaggerReviewComponent(Builder builder) {
    // Active only with assertions enabled. builder is always the Builder that called this
    // constructor.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every create() reads its argument fields immediately, so inputs must be assigned above their
   * users. Reordering would pass null providers.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // ApiService reaches ReviewPresenterImpl only via this members injector.
    this.presenterLazy = ReviewPresenterMembersInjector.create(apiProvider);

    this.contextProvider = ContextFactory.create(builder.contextModule);

    this.viewProvider = ReviewModule_ProvideViewFactory.create(builder.reviewModule);

    // Argument order is members injector, context, view, as ReviewPresenterFactory.create expects.
    this.presenterProvider =
        ReviewPresenterFactory.create(presenterLazy, contextProvider, viewProvider);

    // Publishes the Impl under the ReviewPresenter interface, which is what the fragment receives.
    this.useCaseProvider = ReviewModule_ProvidePresenterFactory.create(builder.reviewModule, presenterProvider);

    // noOp() means nothing is injected into the fragment's superclass members.
    this.fragmentInjectorLazy =
        ReviewFragmentMembersInjector.create(
            MembersInjectors.<ReviewFragment>noOp(), useCaseProvider);
  }

  /**
   * context here is the fragment being filled. The same component can inject several fragments.
   */
  @Override
  public void inject(ReviewFragment context) {
    fragmentInjectorLazy.injectMembers(context);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private ReviewModule reviewModule;

    private Builder() {
    }

    /**
     * Checks run context, network, review, so with nothing set the error names contextModule. Each
     * call builds an independent component.
     */
    public ReviewFragmentInjector build() {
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
     * Null fails fast with NullPointerException. A second call replaces the first module.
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

    public Builder setReviewModule(ReviewModule reviewModule) {
      if (reviewModule == null) {
        throw new NullPointerException("reviewModule");
      }
      this.reviewModule = reviewModule;
      return this;
    }
  }
}
