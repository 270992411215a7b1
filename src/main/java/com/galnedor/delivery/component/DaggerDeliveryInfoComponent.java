/*
 * Builds the object graph that fills the fields of DeliveryInfoFragment. The NetworkModule client
 * feeds a members injector for CheckoutPresenterImpl. CheckoutPresenterFactory joins that injector
 * with the ContextModule context and a SearchResultView provider from CheckoutModule. The same
 * CheckoutModule's presenter factory then wraps the presenter provider as the CardListView
 * provider that the fragment injector reads. The Builder enforces that all three modules are
 * present before build.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.CheckoutModule;
import com.galnedor.delivery.module.CheckoutModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.CheckoutModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.CardListView;
import com.galnedor.delivery.mvp.presenter2.CheckoutMembersInjector;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterImpl;
import com.galnedor.delivery.mvp.view.SearchResultView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.DeliveryInfoFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Object graph for DeliveryInfoFragment, wiring a CheckoutPresenterImpl through the CheckoutModule
 * held as deliveryInfoModule.
 */
public final class DaggerDeliveryInfoComponent implements DeliveryInfoFragmentInjector {
  private Provider<KlinkApi> networkApi;

  /**
   * Members injector for CheckoutPresenterImpl, made from networkApi and passed to
   * CheckoutPresenterFactory.
   */
  private MembersInjector<CheckoutPresenterImpl> deliveryInfoRepository;

  private Provider<Context> contextProvider;

  /**
   * SearchResultView provider from CheckoutModule_ProvideViewFactory.
   */
  private Provider<SearchResultView> deliveryInfoProvider;

  private Provider<CheckoutPresenterImpl> deliveryInfoPresenter;

  /**
   * CardListView provider built from deliveryInfoPresenter; it is the value the fragment injector
   * hands out.
   */
  private Provider<CardListView> deliveryInfoViewProvider;

  private MembersInjector<DeliveryInfoFragment> deliveryInfoFragmentMembersInjector;

  private DaggerDeliveryInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives the field values as they stand, so a dependency must be assigned on
   * an earlier line. For example, deliveryInfoPresenter needs deliveryInfoRepository,
   * contextProvider and deliveryInfoProvider already set.
   */
  private void initialize(final Builder builder) {
    this.networkApi = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.deliveryInfoRepository = CheckoutMembersInjector.createFactory(networkApi);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.deliveryInfoProvider = CheckoutModule_ProvideViewFactory.create(builder.deliveryInfoModule);

    this.deliveryInfoPresenter =
        CheckoutPresenterFactory.createFactory(
            deliveryInfoRepository, contextProvider, deliveryInfoProvider);

    // Both view and presenter bindings come from the single CheckoutModule instance held as
    // deliveryInfoModule.
    this.deliveryInfoViewProvider =
        CheckoutModule_ProvidePresenterFactory.create(builder.deliveryInfoModule, deliveryInfoPresenter);

    // The no-op superclass injector means only what com.galnedor.delivery.ui.fragment.DeliveryInfoFragmentInjector sets is
    // filled.
    this.deliveryInfoFragmentMembersInjector =
        com.galnedor.delivery.ui.fragment.DeliveryInfoFragmentInjector.create(
            MembersInjectors.noOp(), deliveryInfoViewProvider);
  }

  @Override
  public void inject(DeliveryInfoFragment deliveryInfoFragment) {
    deliveryInfoFragmentMembersInjector.injectMembers(deliveryInfoFragment);
  }

  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule networkModule;

    private CheckoutModule deliveryInfoModule;

    private Builder() {}

    /**
     * Checks contextModule, networkModule, then deliveryInfoModule, and throws
     * IllegalStateException for the first one missing. Otherwise it returns a new component.
     */
    public DeliveryInfoFragmentInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (deliveryInfoModule == null) {
        throw new IllegalStateException("deliveryInfoModule must be set");
      }
      return new DaggerDeliveryInfoComponent(this);
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    /**
     * Null throws NullPointerException immediately, and repeated calls replace the stored module.
     */
    public Builder setDeliveryInfoModule(CheckoutModule deliveryInfoModule) {
      if (deliveryInfoModule == null) {
        throw new NullPointerException("deliveryInfoModule");
      }
      this.deliveryInfoModule = deliveryInfoModule;
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
  }
}
