package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.di.module.ProductModule;
import com.galnedor.delivery.di.module.ProductModule_ProvidePresenterFactory;
import com.galnedor.delivery.di.module.ProductModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.ProductPresenter;
import com.galnedor.delivery.mvp.presenter.impl.ProductPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.ProductPresenterImpl;
import com.galnedor.delivery.mvp.presenter.impl.ProductPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.ProductView;
import com.galnedor.delivery.network.ApiService;
import com.galnedor.delivery.ui.fragment.CategoryItemFragment;
import com.galnedor.delivery.ui.fragment.CategoryItemFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a ProductPresenter into a CategoryItemFragment. The whole provider chain is built once, in
 * the constructor.
 */
public final class DaggerCategoryItemComponent implements CategoryItemFragmentInjector {
  private MembersInjector<CategoryItemFragment> fragmentInjectorLazy;

  private Provider<ApiService> apiProvider;

  private MembersInjector<ProductPresenterImpl> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<ProductView> viewProvider;

  private Provider<ProductPresenterImpl> presenterProvider;

  private Provider<ProductPresenter> useCaseProvider;

  private DaggerCategoryItemComponent(Builder builder) {
    // Only checked when assertions are enabled. builder() and build() are the only way in, so
    // builder is never null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each step feeds the next by value, so a provider used as an argument must already be assigned.
   * Moving a line above its input passes null.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // The presenter gets ApiService only through this injector; the factory below takes it as its
    // first argument.
    this.presenterLazy = ProductPresenterMembersInjector.create(apiProvider);

    this.contextProvider = ContextFactory.create(builder.contextModule);

    this.viewProvider = ProductModule_ProvideViewFactory.create(builder.productModule);

    // Order is members injector, context, view, matching ProductPresenterFactory.create.
    this.presenterProvider =
        ProductPresenterFactory.create(presenterLazy, contextProvider, viewProvider);

    // Exposes the Impl as ProductPresenter through the module, which is the type the fragment
    // receives.
    this.useCaseProvider =
        ProductModule_ProvidePresenterFactory.create(builder.productModule, presenterProvider);

    // noOp() means no members of the fragment's superclass are injected.
    this.fragmentInjectorLazy =
        CategoryItemFragmentMembersInjector.create(
            MembersInjectors.<CategoryItemFragment>noOp(), useCaseProvider);
  }

  /**
   * Fills the given fragment's injected members. The parameter name context refers to the
   * fragment. Repeated calls on new fragments reuse the same providers.
   */
  @Override
  public void inject(CategoryItemFragment context) {
    fragmentInjectorLazy.injectMembers(context);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private ProductModule productModule;

    private Builder() {
    }

    /**
     * Fails on the first missing module in check order: context, network, product. Each call
     * creates a separate component.
     */
    public CategoryItemFragmentInjector build() {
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
     * A null module throws here, not later in build(). The last value set is the one used.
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

    public Builder setProductModule(ProductModule productModule) {
      if (productModule == null) {
        throw new NullPointerException("productModule");
      }
      this.productModule = productModule;
      return this;
    }
  }
}
