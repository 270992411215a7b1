package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.di.module.SavedCardsModule;
import com.galnedor.delivery.di.module.SavedCardsModule_ProvidePresenterFactory;
import com.galnedor.delivery.di.module.SavedCardsModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.SavedCardsPresenter;
import com.galnedor.delivery.mvp.presenter.impl.SavedCardsPresenterFactory;
import com.galnedor.delivery.mvp.presenter.impl.SavedCardsPresenterImpl;
import com.galnedor.delivery.mvp.presenter.impl.SavedCardsPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.SavedCardsView;
import com.galnedor.delivery.network.ApiService;
import com.galnedor.delivery.ui.fragment.SavedCardsFragment;
import com.galnedor.delivery.ui.fragment.SavedCardsFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a SavedCardsPresenter into a SavedCardsFragment. All providers are built once and reused
 * for each injection.
 */
public final class DaggerSavedCardsComponent implements SavedCardsFragmentInjector {
  private MembersInjector<SavedCardsFragment> fragmentInjectorLazy;

  private Provider<ApiService> apiProvider;

  private MembersInjector<SavedCardsPresenterImpl> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<SavedCardsView> viewProvider;

  private Provider<SavedCardsPresenterImpl> presenterProvider;

  private Provider<SavedCardsPresenter> useCaseProvider;

  private DaggerSavedCardsComponent(Builder builder) {
    // Runs only with assertions enabled. The sole caller is build(), which passes itself, so
    // builder cannot be null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the field's value at call time, not a reference to the field. A provider
   * must therefore be set before the line that passes it, or that factory gets null.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // The presenter's ApiService comes only from this members injector.
    this.presenterLazy = SavedCardsPresenterMembersInjector.create(apiProvider);

    this.contextProvider = ContextFactory.create(builder.contextModule);

    this.viewProvider = SavedCardsModule_ProvideViewFactory.create(builder.savedCardsModule);

    // SavedCardsPresenterFactory.create takes members injector, context, view, in that order.
    this.presenterProvider =
        SavedCardsPresenterFactory.create(presenterLazy, contextProvider, viewProvider);

    // Routes the concrete presenter through the module so the fragment depends on
    // SavedCardsPresenter only.
    this.useCaseProvider = SavedCardsModule_ProvidePresenterFactory.create(builder.savedCardsModule, presenterProvider);

    // The noOp() supertype injector skips members declared on the fragment's superclass.
    this.fragmentInjectorLazy =
        SavedCardsFragmentMembersInjector.create(
            MembersInjectors.<SavedCardsFragment>noOp(), useCaseProvider);
  }

  /**
   * Fills the fragment passed in; the parameter name context refers to that fragment. Safe to call
   * again for a new fragment.
   */
  @Override
  public void inject(SavedCardsFragment context) {
    fragmentInjectorLazy.injectMembers(context);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private SavedCardsModule savedCardsModule;

    private Builder() {
    }

    /**
     * Order of checks is context, network, savedCards; only the first missing one is reported.
     * Repeated calls give separate components sharing the modules.
     */
    public SavedCardsFragmentInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (savedCardsModule == null) {
        throw new IllegalStateException("savedCardsModule must be set");
      }
      return new DaggerSavedCardsComponent(this);
    }

    /**
     * Null is rejected here. The most recent module set is kept.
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

    public Builder setSavedCardsModule(SavedCardsModule savedCardsModule) {
      if (savedCardsModule == null) {
        throw new NullPointerException("savedCardsModule");
      }
      this.savedCardsModule = savedCardsModule;
      return this;
    }
  }
}
