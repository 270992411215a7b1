/*
 * Gives a SavedCardsFragment an ErrorView backed by CartPresenterImpl. The Builder must hold
 * context, network and SavedCardsModule instances before build will construct the component.
 * initialize derives each provider from earlier ones. KlinkApi goes into
 * CartPresenterMembersInjector. CartPresenterFactory2 combines that injector with Context and
 * TitleView providers. The SavedCardsModule wraps the presenter provider as ErrorView. inject
 * forwards each fragment to the injector built from that provider.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.SavedCardsModule;
import com.galnedor.delivery.module.SavedCardsModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.SavedCardsModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.ErrorView;
import com.galnedor.delivery.mvp.presenter2.CartPresenterFactory2;
import com.galnedor.delivery.mvp.presenter2.CartPresenterImpl;
import com.galnedor.delivery.mvp.presenter2.CartPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.TitleView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.SavedCardsFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a ErrorView into a SavedCardsFragment. All providers are built once and reused
 * for each injection.
 */
public final class DaggerSavedCardsComponent implements SavedCardsFragmentInjector {
  /**
   * Built once by initialize; every inject call delegates here.
   */
  private MembersInjector<SavedCardsFragment> fragmentInjectorLazy;

  private Provider<KlinkApi> apiProvider;

  private MembersInjector<CartPresenterImpl> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<TitleView> viewProvider;

  private Provider<CartPresenterImpl> presenterProvider;

  private Provider<ErrorView> useCaseProvider;

  private DaggerSavedCardsComponent(Builder builder) {
    // Checked only when assertions are enabled; build, the only caller, passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies. Each create call reads earlier fields, and moving a
   * line ahead of its inputs would pass a field that is still null.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // The presenter's KlinkApi comes only from this members injector.
    this.presenterLazy = CartPresenterMembersInjector.create(apiProvider);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // builder.savedCardsModule is used here and again for useCaseProvider, so one module instance
    // provides both the TitleView and the ErrorView.
    this.viewProvider = SavedCardsModule_ProvideViewFactory.create(builder.savedCardsModule);

    // CartPresenterFactory2.create takes members injector, context, view, in that order.
    this.presenterProvider =
        CartPresenterFactory2.create(presenterLazy, contextProvider, viewProvider);

    // Routes the concrete presenter through the module so the fragment depends on
    // ErrorView only.
    this.useCaseProvider = SavedCardsModule_ProvidePresenterFactory.create(builder.savedCardsModule, presenterProvider);

    // Dagger's no-op MembersInjector fills the first argument and injects nothing; useCaseProvider
    // is the only provider handed over.
    this.fragmentInjectorLazy =
        com.galnedor.delivery.ui.fragment.SavedCardsFragmentInjector.create(
            MembersInjectors.noOp(), useCaseProvider);
  }

  /**
   * Any number of fragments can be injected, all through the one injector from initialize.
   */
  @Override
  public void inject(SavedCardsFragment context) {
    fragmentInjectorLazy.injectMembers(context);
  }

  /**
   * Because the constructor is private, instances come only from builder(); build returns the
   * component as a SavedCardsFragmentInjector.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private SavedCardsModule savedCardsModule;

    private Builder() {
    }

    public SavedCardsFragmentInjector build() {
      // The order is context, network, savedCards, and only the first missing module is named. If
      // only contextModule is set, the message names networkModule.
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
     * Null is refused at once with NullPointerException. A second call overwrites the first, and
     * returning this lets setters chain.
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
