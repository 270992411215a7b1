/*
 * Builds the object graph that fills the fields of BrowseFragment and CategoriesFragment.
 * initialize links the providers into one chain. The NetworkModule client feeds a members injector
 * for ProductsPresenter, and ProductsPresenterFactory joins that injector with the ContextModule
 * context and a BrowseView provider to make the presenter provider. CategoriesFragmentModule then
 * turns the presenter provider into a RefreshView provider, and both fragment injectors share it.
 * The nested Builder collects the three modules, rejects nulls, and build refuses to run until all
 * three are set.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.CategoriesFragmentModule;
import com.galnedor.delivery.module.CategoriesViewFactory;
import com.galnedor.delivery.module.CategoriesViewPresenterFactory;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.RefreshView;
import com.galnedor.delivery.mvp.presenter2.ProductsPresenter;
import com.galnedor.delivery.mvp.presenter2.ProductsPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.ProductsPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.BrowseView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.BrowseFragment;
import com.galnedor.delivery.ui.fragment.BrowseFragmentInjector;
import com.galnedor.delivery.ui.fragment.CategoriesFragment;
import com.galnedor.delivery.ui.fragment.CategoriesFragmentInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerBrowseComponent implements BrowseCategoriesInjector {
  /**
   * Provider of the KlinkApi client from NetworkModule; it is the only input of browseRepository.
   */
  private Provider<KlinkApi> networkApi;

  /**
   * Members injector for ProductsPresenter, built from networkApi and handed to
   * ProductsPresenterFactory instead of being called here.
   */
  private MembersInjector<ProductsPresenter> browseRepository;

  /**
   * BrowseView provider from the CategoriesFragmentModule; the same module instance later builds
   * browseViewProvider.
   */
  private Provider<BrowseView> categoriesProvider;

  private Provider<Context> contextProvider;

  private Provider<ProductsPresenter> browsePresenter;

  /**
   * The single RefreshView provider that both fragment injectors receive, so both fragment types
   * draw from the same presenter chain.
   */
  private Provider<RefreshView> browseViewProvider;

  private MembersInjector<BrowseFragment> browseFragmentMembersInjector;

  private MembersInjector<CategoriesFragment> categoriesFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that every
   * module is set.
   */
  private DaggerBrowseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call receives the field values as they are at that moment. A
   * provider must be assigned before the line that passes it on; moving browsePresenter above
   * contextProvider, for example, would hand null to ProductsPresenterFactory.
   */
  private void initialize(final Builder builder) {
    this.networkApi = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.browseRepository = ProductsPresenterMembersInjector.create(networkApi);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.categoriesProvider = CategoriesViewFactory.create(builder.categoriesModule);

    this.browsePresenter =
        ProductsPresenterFactory.create(browseRepository, contextProvider, categoriesProvider);

    this.browseViewProvider =
        CategoriesViewPresenterFactory.create(builder.categoriesModule, browsePresenter);

    // MembersInjectors.noOp() takes the superclass step, so only the fields BrowseFragmentInjector
    // handles are filled.
    this.browseFragmentMembersInjector =
        BrowseFragmentInjector.create(MembersInjectors.noOp(), browseViewProvider);

    this.categoriesFragmentMembersInjector =
        CategoriesFragmentInjector.create(MembersInjectors.noOp(), browseViewProvider);
  }

  @Override
  public void inject(BrowseFragment browseFragment) {
    browseFragmentMembersInjector.injectMembers(browseFragment);
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    categoriesFragmentMembersInjector.injectMembers(categoriesFragment);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private ContextModule contextModule;

    private CategoriesFragmentModule categoriesModule;

    private Builder() {}

    /**
     * Checks contextModule, then networkModule, then categoriesModule, and throws
     * IllegalStateException naming the first one that is unset. Each successful call returns a new
     * component built from the modules held at that time.
     */
    public BrowseCategoriesInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (categoriesModule == null) {
        throw new IllegalStateException("categoriesModule must be set");
      }
      return new DaggerBrowseComponent(this);
    }

    /**
     * A null argument is rejected at once with NullPointerException, so build's checks only catch
     * a setter that was never called. A second call replaces the earlier module.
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

    public Builder setCategoriesModule(CategoriesFragmentModule categoriesModule) {
      if (categoriesModule == null) {
        throw new NullPointerException("categoriesModule");
      }
      this.categoriesModule = categoriesModule;
      return this;
    }
  }
}
