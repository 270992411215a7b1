/*
 * Builds the object graph that fills the fields of DeliveryComLocateFragment, and it is the only
 * component here that also draws on an ActivityModule. The NetworkModule client feeds a members
 * injector for AddressAutocompletePresenter. AddressAutocompletePresenterFactory joins that
 * injector with an AddressMatchView provider from the ProductModule, the ContextModule context and
 * the Activity provider. The same ProductModule then turns the presenter provider into the
 * HistoryView provider the fragment injector uses. build requires all four modules.
 */
package com.galnedor.delivery.component;

import android.app.Activity;
import android.content.Context;

import com.galnedor.delivery.module.ActivityFactory;
import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.ProductModule;
import com.galnedor.delivery.module.ProductPresenterFactory;
import com.galnedor.delivery.module.ProductViewFactory;
import com.galnedor.delivery.mvp.presenter.HistoryView;
import com.galnedor.delivery.mvp.presenter2.AddressAutocompleteMembersInjector;
import com.galnedor.delivery.mvp.presenter2.AddressAutocompletePresenter;
import com.galnedor.delivery.mvp.presenter2.AddressAutocompletePresenterFactory;
import com.galnedor.delivery.mvp.view.AddressMatchView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.DeliveryComLocateFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerDeliveryComLocateComponent implements DeliveryComLocateFragmentInjector {
  private Provider<KlinkApi> networkApi;

  /**
   * Members injector for AddressAutocompletePresenter, built from networkApi and passed on to the
   * presenter factory.
   */
  private MembersInjector<AddressAutocompletePresenter> deliveryComLocateRepository;

  /**
   * AddressMatchView provider from the ProductModule stored as
   * deliveryComAddressSuggestionsModule.
   */
  private Provider<AddressMatchView> deliveryComAddressSuggestionsProvider;

  private Provider<Context> contextProvider;

  /**
   * Activity provider from ActivityModule; only the presenter factory consumes it.
   */
  private Provider<Activity> activityProvider;

  private Provider<AddressAutocompletePresenter> deliveryComLocatePresenter;

  /**
   * HistoryView provider handed to the fragment injector; it is the end of the chain.
   */
  private Provider<HistoryView> deliveryComLocateViewProvider;

  private MembersInjector<DeliveryComLocateFragment> deliveryComLocateFragmentMembersInjector;

  private DaggerDeliveryComLocateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider is created before it is passed to another factory, since each create call
   * captures the current field value. Swapping the activityProvider line below
   * deliveryComLocatePresenter would pass null for the Activity provider.
   */
  private void initialize(final Builder builder) {
    this.networkApi = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.deliveryComLocateRepository =
        AddressAutocompleteMembersInjector.createFactory(networkApi);

    this.deliveryComAddressSuggestionsProvider =
        ProductViewFactory.create(builder.deliveryComAddressSuggestionsModule);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.activityProvider = ActivityFactory.create(builder.activityModule);

    // Argument order is repository, view, context, then activity, and it must match the factory's
    // parameter order.
    this.deliveryComLocatePresenter =
        AddressAutocompletePresenterFactory.createFactory(
            deliveryComLocateRepository,
            deliveryComAddressSuggestionsProvider,
            contextProvider,
            activityProvider);

    // Reuses the same ProductModule instance that built deliveryComAddressSuggestionsProvider.
    this.deliveryComLocateViewProvider =
        ProductPresenterFactory.create(
            builder.deliveryComAddressSuggestionsModule, deliveryComLocatePresenter);

    // The no-op superclass injector limits injection to what
    // com.galnedor.delivery.ui.fragment.DeliveryComLocateFragmentInjector sets.
    this.deliveryComLocateFragmentMembersInjector =
        com.galnedor.delivery.ui.fragment.DeliveryComLocateFragmentInjector.create(
            MembersInjectors.noOp(), deliveryComLocateViewProvider);
  }

  @Override
  public void inject(DeliveryComLocateFragment deliveryComLocateFragment) {
    deliveryComLocateFragmentMembersInjector.injectMembers(deliveryComLocateFragment);
  }

  public static final class Builder {
    private ProductModule deliveryComAddressSuggestionsModule;

    private NetworkModule networkModule;

    private ContextModule contextModule;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Checks the suggestions module, networkModule, contextModule, then activityModule, throwing
     * IllegalStateException for the first one that is unset. Only when all four are present does
     * it return a new component.
     */
    public DeliveryComLocateFragmentInjector build() {
      if (deliveryComAddressSuggestionsModule == null) {
        throw new IllegalStateException("deliveryComAddressSuggestionsModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      return new DaggerDeliveryComLocateComponent(this);
    }

    /**
     * Null throws NullPointerException right away, and a second call replaces the stored module.
     */
    public Builder setDeliveryComAddressSuggestionsModule(
        ProductModule deliveryComAddressSuggestionsModule) {
      if (deliveryComAddressSuggestionsModule == null) {
        throw new NullPointerException("deliveryComAddressSuggestionsModule");
      }
      this.deliveryComAddressSuggestionsModule = deliveryComAddressSuggestionsModule;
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

    /**
     * Same null rule as the other setters; the module stored here is read only by ActivityFactory
     * during initialize.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  }
}
