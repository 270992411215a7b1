/*
 * Builds the object graph that gives an AddressInfoFragment its CheckoutView. The Builder collects
 * three modules, and build refuses to go on until all are set. The private constructor then runs
 * initialize, which turns the modules into a chain of providers. A KlinkApi provider feeds the
 * presenter's members injector. That injector joins the WizardView and Context providers in the
 * AddressPresenter factory. The user-address module re-exposes the factory's output as
 * CheckoutView. inject hands each fragment to the last injector in that chain, so a component must
 * come from build before inject is used.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.UserAddressModule;
import com.galnedor.delivery.module.UserAddressModule_ProvideViewFactory;
import com.galnedor.delivery.module.UserAddressModule_ProvideSourceFactory;
import com.galnedor.delivery.mvp.presenter.CheckoutView;
import com.galnedor.delivery.mvp.presenter2.AddressPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.AddressPresenter;
import com.galnedor.delivery.mvp.presenter2.AddressPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.WizardView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.AddressInfoFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a CheckoutView into an AddressInfoFragment. The provider chain is created once, in
 * the constructor.
 */
public final class DaggerAddressInfoComponent implements AddressInfoFragmentInjector {
  /**
   * Assigned only in initialize, like every other field here, and never reassigned afterwards;
   * inject delegates to it.
   */
  private MembersInjector<AddressInfoFragment> fragmentInjectorLazy;

  private Provider<KlinkApi> apiProvider;

  private MembersInjector<AddressPresenter> presenterLazy;

  private Provider<WizardView> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<AddressPresenter> presenterProvider;

  private Provider<CheckoutView> useCaseProvider;

  private DaggerAddressInfoComponent(Builder builder) {
    // Java checks assert only when assertions are enabled, so this line alone does not stop a null
    // builder; the only caller is build, which passes this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Each create call reads fields set above it, so moving
   * a line above its inputs would pass a field that is still null.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // The presenter gets KlinkApi solely from this members injector.
    this.presenterLazy = AddressPresenterMembersInjector.create(apiProvider);

    // builder.userAddressModule is used twice, here and for useCaseProvider, so one module
    // instance backs both the WizardView input and the CheckoutView output.
    this.viewProvider = UserAddressModule_ProvideSourceFactory.create(builder.userAddressModule);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // AddressPresenterFactory takes view before context. Swapping them would not compile,
    // because the provider types differ.
    this.presenterProvider =
        AddressPresenterFactory.create(presenterLazy, viewProvider, contextProvider);

    // The concrete presenter is exposed as CheckoutView via the module for the fragment.
    this.useCaseProvider = UserAddressModule_ProvideViewFactory.create(builder.userAddressModule, presenterProvider);

    // The first argument is Dagger's no-op MembersInjector, which injects nothing itself;
    // useCaseProvider is the only provider handed to the fragment injector.
    this.fragmentInjectorLazy =
        com.galnedor.delivery.ui.fragment.AddressInfoFragmentInjector.create(
            MembersInjectors.noOp(), useCaseProvider);
  }

  /**
   * May be called for any number of fragments; every call goes through the single injector chain
   * built once in initialize.
   */
  @Override
  public void inject(AddressInfoFragment context) {
    fragmentInjectorLazy.injectMembers(context);
  }

  /**
   * Its constructor is private, so it is reached only through builder(), and build returns the
   * component typed as AddressInfoFragmentInjector.
   */
  public static final class Builder {
    private NetworkModule networkModule;
    private ContextModule contextModule;
    private UserAddressModule userAddressModule;

    private Builder() {
    }

    public AddressInfoFragmentInjector build() {
      // Checks run network, context, then user-address, so only the first missing module is
      // reported. With nothing set, the message names networkModule.
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (userAddressModule == null) {
        throw new IllegalStateException("userAddressModule must be set");
      }
      return new DaggerAddressInfoComponent(this);
    }

    /**
     * Null is rejected here at once with NullPointerException, while a module never set fails
     * later in build. A second call replaces the stored value, and the same Builder is returned
     * for chaining.
     */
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

    public Builder setUserAddressModule(UserAddressModule userAddressModule) {
      if (userAddressModule == null) {
        throw new NullPointerException("userAddressModule");
      }
      this.userAddressModule = userAddressModule;
      return this;
    }
  }
}
