/*
 * Provides a SignUpFragment with a CardDetailsView implemented by SignUpPresenterImpl. The Builder
 * takes SignUpModule, network and context instances, and build confirms each before constructing
 * the component. initialize runs a KlinkApi provider into SignUpMembersInjector.
 * SignUpPresenterFactory joins that injector with ProductDetailView and Context providers. The
 * SignUpModule wraps the presenter provider as CardDetailsView. inject passes each fragment to
 * SignUpFragmentMembersInjector, built at the end of the chain.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.SignUpModule;
import com.galnedor.delivery.module.SignUpModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.SignUpModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.CardDetailsView;
import com.galnedor.delivery.mvp.presenter2.SignUpPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.SignUpPresenterImpl;
import com.galnedor.delivery.mvp.presenter2.SignUpMembersInjector;
import com.galnedor.delivery.mvp.view.ProductDetailView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.SignUpFragment;
import com.galnedor.delivery.ui.fragment.SignUpFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a CardDetailsView into a SignUpFragment. Providers are built once in the constructor and
 * shared across inject calls.
 */
public final class DaggerSignUpComponent implements SignUpFragmentInjector {
  /**
   * Assigned once in initialize and reused by every inject call.
   */
  private MembersInjector<SignUpFragment> fragmentInjectorLazy;

  private Provider<KlinkApi> apiProvider;

  private MembersInjector<SignUpPresenterImpl> presenterLazy;

  private Provider<ProductDetailView> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<SignUpPresenterImpl> presenterProvider;

  private Provider<CardDetailsView> useCaseProvider;

  private DaggerSignUpComponent(Builder builder) {
    // The assert is checked only when assertions are enabled; build is the only caller.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order, since each create call reads earlier fields; moving one
   * up would hand a null field to a factory.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // The members injector is the presenter's only path to KlinkApi.
    this.presenterLazy = SignUpMembersInjector.create(apiProvider);

    // signUpModule is read here and for useCaseProvider, so one module instance supplies both the
    // ProductDetailView and the CardDetailsView.
    this.viewProvider = SignUpModule_ProvideViewFactory.create(builder.signUpModule);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // SignUpPresenterFactory takes view before context, matching the order in which those two
    // fields are assigned above.
    this.presenterProvider =
        SignUpPresenterFactory.create(presenterLazy, viewProvider, contextProvider);

    // Re-exposes the Impl as CardDetailsView through the module for the fragment.
    this.useCaseProvider = SignUpModule_ProvidePresenterFactory.create(builder.signUpModule, presenterProvider);

    // Dagger's no-op MembersInjector fills the first argument and injects nothing; only
    // useCaseProvider reaches SignUpFragmentMembersInjector.
    this.fragmentInjectorLazy =
        SignUpFragmentMembersInjector.create(
            MembersInjectors.noOp(), useCaseProvider);
  }

  @Override
  public void inject(SignUpFragment context) {
    fragmentInjectorLazy.injectMembers(context);
  }

  /**
   * Reached only through builder(), since the constructor is private; build returns the component
   * as a SignUpFragmentInjector.
   */
  public static final class Builder {
    private SignUpModule signUpModule;
    private NetworkModule networkModule;
    private ContextModule contextModule;

    private Builder() {
    }

    public SignUpFragmentInjector build() {
      // Checks run signUp, network, context, so only the first gap is reported. With nothing set,
      // the message names signUpModule.
      if (signUpModule == null) {
        throw new IllegalStateException("signUpModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      return new DaggerSignUpComponent(this);
    }

    /**
     * A null module throws NullPointerException at once. Otherwise it replaces any earlier value
     * and returns this for chaining.
     */
    public Builder setSignUpModule(SignUpModule signUpModule) {
      if (signUpModule == null) {
        throw new NullPointerException("signUpModule");
      }
      this.signUpModule = signUpModule;
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }
  }
}
