/*
 * Assembles the providers that hand a PriceView to a CategoryItemFragment. The Builder holds a
 * context module, a network module and a ReviewModule; build checks that all three are present and
 * then constructs the component. initialize links the providers: a KlinkApi provider feeds the
 * presenter's members injector. A ProductsLoadPresenter factory combines that injector with
 * Context and ItemListView providers. The ReviewModule republishes the presenter as PriceView for
 * the fragment injector, and inject simply delegates to that injector.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.ReviewModule;
import com.galnedor.delivery.module.ReviewModule_ProvideViewFactory;
import com.galnedor.delivery.module.ReviewModule_ProvideSourceFactory;
import com.galnedor.delivery.mvp.presenter.PriceView;
import com.galnedor.delivery.mvp.presenter2.ProductsLoadPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.ProductsLoadPresenter;
import com.galnedor.delivery.mvp.presenter2.ProductsLoadPresenterInjector;
import com.galnedor.delivery.mvp.view.ItemListView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.CategoryItemFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a PriceView into a CategoryItemFragment. The whole provider chain is built once, in
 * the constructor.
 */
public final class DaggerCategoryItemComponent implements CategoryItemFragmentInjector {
  /**
   * Holds the end of the provider chain; it is set once in initialize and reused for every inject
   * call.
   */
  private MembersInjector<CategoryItemFragment> fragmentInjectorLazy;

  private Provider<KlinkApi> apiProvider;

  private MembersInjector<ProductsLoadPresenter> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<ItemListView> viewProvider;

  private Provider<ProductsLoadPresenter> presenterProvider;

  private Provider<PriceView> useCaseProvider;

  private DaggerCategoryItemComponent(Builder builder) {
    // Only effective when Java assertions are enabled; build is the sole caller and always passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment reads fields set earlier in this method, so reordering the lines would give a
   * factory a field that is still null.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // The presenter gets KlinkApi only through this injector; the factory below takes it as its
    // first argument.
    this.presenterLazy = ProductsLoadPresenterInjector.create(apiProvider);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // The same ReviewModule instance is passed here and to ReviewModule_ProvideViewFactory below,
    // so it supplies both the ItemListView input and the PriceView output.
    this.viewProvider = ReviewModule_ProvideSourceFactory.create(builder.productModule);

    // Order is members injector, context, view, matching ProductsLoadPresenterFactory.create.
    this.presenterProvider =
        ProductsLoadPresenterFactory.create(presenterLazy, contextProvider, viewProvider);

    // Exposes the Impl as PriceView through the module, which is the type the fragment
    // receives.
    this.useCaseProvider =
        ReviewModule_ProvideViewFactory.create(builder.productModule, presenterProvider);

    // Dagger's no-op MembersInjector fills the first argument and injects nothing; the fragment
    // injector receives only useCaseProvider.
    this.fragmentInjectorLazy =
        com.galnedor.delivery.ui.fragment.CategoryItemFragmentInjector.create(
            MembersInjectors.noOp(), useCaseProvider);
  }

  /**
   * Repeated calls, even on different fragments, all use the same injector assembled in
   * initialize.
   */
  @Override
  public void inject(CategoryItemFragment context) {
    fragmentInjectorLazy.injectMembers(context);
  }

  /**
   * Reached only through builder() because the constructor is private; the modules are read
   * directly by initialize through the builder reference.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private ReviewModule productModule;

    private Builder() {
    }

    public CategoryItemFragmentInjector build() {
      // Checked in the order context, network, product, and the first gap ends the build. If only
      // networkModule was set, the message names contextModule.
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (productModule == null) {
        throw new IllegalStateException("productModule must be set");
      }
      return new DaggerCategoryItemComponent(this);
    }

    /**
     * A null argument fails immediately with NullPointerException; a later call overwrites the
     * earlier module, and returning this allows chained setters.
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

    public Builder setProductModule(ReviewModule productModule) {
      if (productModule == null) {
        throw new NullPointerException("productModule");
      }
      this.productModule = productModule;
      return this;
    }
  }
}
