/*
 * Builds the providers that fill a LoginFragment. The KlinkApi provider goes into a LoginPresenter
 * members injector. LoginPresenterFactory combines that injector with the ToggleView source and
 * Context providers. CartModule2's view factory wraps the presenter provider as a LoginView
 * provider, and the fragment injector receives it. Builder.build checks all three modules before
 * the private constructor runs initialize.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.CartModule2;
import com.galnedor.delivery.module.CartModule_ProvideSourceFactory;
import com.galnedor.delivery.module.LogInModule_ProvideViewFactory;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.LoginView;
import com.galnedor.delivery.mvp.presenter2.LoginPresenter;
import com.galnedor.delivery.mvp.presenter2.LoginPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.LoginPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.ToggleView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.LoginFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires LoginFragment from CartModule2, NetworkModule and ContextModule. Each provider is created
 * once in initialize and reused for every inject call.
 */
@SuppressWarnings("unchecked")
public final class DaggerLoginFragmentComponent implements LoginFragmentInjector {
  private Provider<Context> contextProvider;

  /**
   * ToggleView source from CartModule2, passed to LoginPresenterFactory.
   */
  private Provider<ToggleView> loginRepositoryProvider;

  /**
   * LoginView from CartModule2's view factory, the only provider the fragment injector receives.
   */
  private Provider<LoginView> loginInteractorProvider;

  private Provider<KlinkApi> networkApiProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  /**
   * Gives the KlinkApi provider to presenters built by loginPresenterProvider.
   */
  private MembersInjector<LoginPresenter> loginPresenterLazy;

  /**
   * Reached only through Builder.build, after the three modules are checked.
   */
  private DaggerLoginFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each create call reads fields assigned above it, and an unassigned field is null.
    // networkApiProvider must precede LoginPresenterMembersInjector.create, and
    // loginPresenterProvider must precede the CartModule2 view factory.
    this.networkApiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);
    this.loginPresenterLazy = LoginPresenterMembersInjector.create(networkApiProvider);
    // The builder field logInModule holds a CartModule2, and that one module feeds both the source
    // factory here and the view factory below.
    this.loginRepositoryProvider = CartModule_ProvideSourceFactory.create(builder.logInModule);
    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
    this.loginPresenterProvider =
        LoginPresenterFactory.create(loginPresenterLazy, loginRepositoryProvider, contextProvider);
    this.loginInteractorProvider =
        LogInModule_ProvideViewFactory.create(builder.logInModule, loginPresenterProvider);
    // Fully qualified because the LoginFragmentInjector this class implements lives in this
    // package under the same simple name.
    this.loginFragmentMembersInjector =
        com.galnedor.delivery.ui.fragment.LoginFragmentInjector.create(MembersInjectors.noOp(), loginInteractorProvider);
  }

  /**
   * Delegates to the injector built once in initialize.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  /**
   * Setters throw NullPointerException for null. build throws IllegalStateException for the first
   * unset module, checked in the order logIn, network, context.
   */
  public static final class Builder {
    private CartModule2 logInModule;

    private NetworkModule networkModule;

    private ContextModule contextModule;

    private Builder() {}

    public LoginFragmentInjector build() {
      if (logInModule == null) {
        throw new IllegalStateException("logInModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      return new DaggerLoginFragmentComponent(this);
    }

    public Builder logInModule(CartModule2 logInModule) {
      if (logInModule == null) {
        throw new NullPointerException("logInModule");
      }
      this.logInModule = logInModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }
  }
}
