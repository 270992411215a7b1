/*
 * Provides CartFragment's dependencies from the ContextModule, NetworkModule and CartModule3 set
 * on the Builder. initialize feeds the KlinkApi provider into a CartPresenter members injector and
 * combines it with Context and CartView providers into a CartPresenter provider. The cart module
 * then wraps that provider as the TipView provider given to the fragment's injector. build()
 * returns the component as CartFragmentInjector.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.CartModule3;
import com.galnedor.delivery.module.CartModule_ProvideViewFactory;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.CartModule_ProvidePresenterFactory;
import com.galnedor.delivery.mvp.presenter.TipView;
import com.galnedor.delivery.mvp.presenter2.CartPresenter;
import com.galnedor.delivery.mvp.presenter2.CartPresenterFactory3;
import com.galnedor.delivery.mvp.presenter2.CartPresenterMembersInjector2;
import com.galnedor.delivery.mvp.view.CartView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.CartFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CartComponent implements CartFragmentInjector {
  private Provider<KlinkApi> apiServiceProvider;

  private MembersInjector<CartPresenter> cartPresenterMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<CartView> cartViewProvider;

  private Provider<CartPresenter> cartPresenterProvider;

  private Provider<TipView> tipViewProvider;

  private MembersInjector<CartFragment> cartFragmentInjector;

  private CartComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Later steps read fields assigned earlier, which are null until then, so the lines must stay in
   * this order.
   */
  private void initialize(final Builder builder) {

    this.apiServiceProvider =
        NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.cartPresenterMembersInjector = CartPresenterMembersInjector2.create(apiServiceProvider);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // The CartModule3 instance is read here for the CartView and again below for the TipView.
    this.cartViewProvider =
        CartModule_ProvideViewFactory.create(builder.cartModule);

    // Argument order is members injector, Context provider, CartView provider.
    this.cartPresenterProvider =
        CartPresenterFactory3.create(
            cartPresenterMembersInjector, contextProvider, cartViewProvider);

    this.tipViewProvider =
        CartModule_ProvidePresenterFactory.create(builder.cartModule, cartPresenterProvider);

    // Qualified because this package's CartFragmentInjector interface shares the simple name.
    this.cartFragmentInjector =
        com.galnedor.delivery.ui.fragment.CartFragmentInjector.create(
            MembersInjectors.noOp(), tipViewProvider);
  }

  @Override
  public void inject(CartFragment fragment) {
    cartFragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private CartModule3 cartModule;

    private Builder() {}

    /**
     * Checks run contextModule, networkModule, cartModule in turn; a builder missing only
     * cartModule throws with the cartModule message.
     */
    public CartFragmentInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (cartModule == null) {
        throw new IllegalStateException("cartModule must be set");
      }
      return new CartComponent(this);
    }

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    /**
     * Rejects null at once and returns the builder, keeping the latest module.
     */
    public Builder cartModule(CartModule3 cartModule) {
      if (cartModule == null) {
        throw new NullPointerException("cartModule");
      }
      this.cartModule = cartModule;
      return this;
    }
  }
}
