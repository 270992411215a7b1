/*
 * Builds the object graph that fills the fields of FeaturedArticleActivity. The presenter's
 * members injector takes two inputs, the NetworkModule client and a ListSelectListener provider
 * from ArticleListenerModule. ProductPresenterFactory joins that injector with the ContextModule
 * context and a BannerView provider from LoginModule to provide FeaturedArticlePresenter.
 * LoginPresenterFactory, using the same LoginModule, turns the presenter provider into the
 * SectionView provider that the activity injector uses. build needs all four modules.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ArticleListenerFactory;
import com.galnedor.delivery.module.ArticleListenerModule;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.LoginModule;
import com.galnedor.delivery.module.LoginPresenterFactory;
import com.galnedor.delivery.module.LoginViewFactory;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.listener.ListSelectListener;
import com.galnedor.delivery.mvp.presenter.SectionView;
import com.galnedor.delivery.mvp.presenter2.FeaturedArticlePresenter;
import com.galnedor.delivery.mvp.presenter2.ProductPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.ProductPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.BannerView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.activity.FeaturedArticleActivity;
import com.galnedor.delivery.ui.activity.FeaturedArticleActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerFeaturedArticleComponent implements FeaturedArticleActivityInjector {
  private Provider<KlinkApi> networkApi;

  /**
   * ListSelectListener provider from ArticleListenerModule; only featuredArticleRepository
   * consumes it.
   */
  private Provider<ListSelectListener> articleListenerProvider;

  /**
   * Members injector for FeaturedArticlePresenter built from networkApi and
   * articleListenerProvider.
   */
  private MembersInjector<FeaturedArticlePresenter> featuredArticleRepository;

  private Provider<Context> contextProvider;

  /**
   * BannerView provider from the LoginModule held as featuredArticleModule.
   */
  private Provider<BannerView> featuredArticleProvider;

  private Provider<FeaturedArticlePresenter> featuredArticlePresenter;

  /**
   * SectionView provider handed to the activity injector; it is the end of the chain.
   */
  private Provider<SectionView> featuredArticleViewProvider;

  private MembersInjector<FeaturedArticleActivity> featuredArticleActivityMembersInjector;

  private DaggerFeaturedArticleComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both networkApi and articleListenerProvider must be assigned before featuredArticleRepository,
   * because the create call captures their current values. Likewise the repository, context and
   * view providers must all exist before ProductPresenterFactory.create.
   */
  private void initialize(final Builder builder) {
    this.networkApi = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.articleListenerProvider = ArticleListenerFactory.create(builder.articleListenerModule);

    this.featuredArticleRepository =
        ProductPresenterMembersInjector.create(networkApi, articleListenerProvider);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.featuredArticleProvider = LoginViewFactory.create(builder.featuredArticleModule);

    this.featuredArticlePresenter =
        ProductPresenterFactory.create(
            featuredArticleRepository, contextProvider, featuredArticleProvider);

    // Shares the LoginModule instance used for featuredArticleProvider, so one module object
    // supplies both the view and the presenter binding.
    this.featuredArticleViewProvider =
        LoginPresenterFactory.create(builder.featuredArticleModule, featuredArticlePresenter);

    // The no-op superclass injector means only the fields FeaturedArticleActivityMembersInjector
    // handles are set.
    this.featuredArticleActivityMembersInjector =
        FeaturedArticleActivityMembersInjector.create(
            MembersInjectors.noOp(), featuredArticleViewProvider);
  }

  @Override
  public void inject(FeaturedArticleActivity featuredArticleActivity) {
    featuredArticleActivityMembersInjector.injectMembers(featuredArticleActivity);
  }

  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule networkModule;

    private LoginModule featuredArticleModule;

    private ArticleListenerModule articleListenerModule;

    private Builder() {}

    /**
     * Checks contextModule, networkModule, featuredArticleModule, then articleListenerModule, and
     * throws IllegalStateException for the first one that is unset. Only then does it return a new
     * component.
     */
    public FeaturedArticleActivityInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (featuredArticleModule == null) {
        throw new IllegalStateException("featuredArticleModule must be set");
      }
      if (articleListenerModule == null) {
        throw new IllegalStateException("articleListenerModule must be set");
      }
      return new DaggerFeaturedArticleComponent(this);
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder setFeaturedArticleModule(LoginModule featuredArticleModule) {
      if (featuredArticleModule == null) {
        throw new NullPointerException("featuredArticleModule");
      }
      this.featuredArticleModule = featuredArticleModule;
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    /**
     * Null throws NullPointerException at once, and a second call replaces the module that
     * supplies the listener.
     */
    public Builder setArticleListenerModule(ArticleListenerModule articleListenerModule) {
      if (articleListenerModule == null) {
        throw new NullPointerException("articleListenerModule");
      }
      this.articleListenerModule = articleListenerModule;
      return this;
    }
  }
}
