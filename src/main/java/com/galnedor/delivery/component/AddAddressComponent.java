/*
 * Supplies LocateFragment and AddAddressFragment from four modules that the Builder gathers:
 * AddressSuggestionsModule, NetworkModule, ContextModule and ActivityModule. initialize feeds the
 * KlinkApi client into a MapPresenter members injector. MapPresenterFactory joins that injector
 * with LocationView, Context and Activity providers, and AddressSuggestionsModule turns the
 * resulting MapPresenter provider into a HomeView provider. Both fragment injectors take that same
 * HomeView provider, so the two screens share one chain. Callers hold the AddressFragmentsInjector
 * type and its two inject overloads.
 */
package com.galnedor.delivery.component;

import android.app.Activity;
import android.content.Context;

import com.galnedor.delivery.module.ActivityFactory;
import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.AddressSuggestionsModule;
import com.galnedor.delivery.module.AddressSuggestionsModule_ProvideViewFactory;
import com.galnedor.delivery.module.AddressSuggestionsModule_ProvideSourceFactory;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.HomeView;
import com.galnedor.delivery.mvp.presenter2.MapPresenter;
import com.galnedor.delivery.mvp.presenter2.MapPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.MapPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.LocationView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.AddAddressFragment;
import com.galnedor.delivery.ui.fragment.LocateFragment;
import com.galnedor.delivery.ui.fragment.LocateFragmentInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AddAddressComponent implements AddressFragmentsInjector {
  private Provider<KlinkApi> apiServiceProvider;

  private MembersInjector<MapPresenter> mapPresenterMembersInjector;

  private Provider<LocationView> locationViewProvider;

  private Provider<Context> contextProvider;

  private Provider<Activity> activityProvider;

  private Provider<MapPresenter> mapPresenterProvider;

  private Provider<HomeView> homeViewProvider;

  private MembersInjector<LocateFragment> locateFragmentInjector;

  private MembersInjector<AddAddressFragment> addAddressFragmentInjector;

  private AddAddressComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters because each assignment reads the fields above it; an unassigned field is null,
   * so reordering would feed null providers into later factories.
   */
  private void initialize(final Builder builder) {

    this.apiServiceProvider =
        NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.mapPresenterMembersInjector = MapPresenterMembersInjector.create(apiServiceProvider);

    // AddressSuggestionsModule is read twice: here for the LocationView, and below for the
    // HomeView that wraps the presenter.
    this.locationViewProvider =
        AddressSuggestionsModule_ProvideSourceFactory.create(builder.addressSuggestionsModule);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.activityProvider = ActivityFactory.create(builder.activityModule);

    // Argument order is members injector, LocationView, Context, Activity; among these components
    // this is the only presenter factory that also takes an Activity provider.
    this.mapPresenterProvider =
        MapPresenterFactory.create(
            mapPresenterMembersInjector, locationViewProvider, contextProvider, activityProvider);

    this.homeViewProvider =
        AddressSuggestionsModule_ProvideViewFactory.create(
            builder.addressSuggestionsModule, mapPresenterProvider);

    // Both fragment injectors get the same homeViewProvider, so changing it changes what
    // LocateFragment and AddAddressFragment each receive.
    this.locateFragmentInjector =
        LocateFragmentInjector.create(MembersInjectors.noOp(), homeViewProvider);

    this.addAddressFragmentInjector =
        com.galnedor.delivery.ui.fragment.AddAddressFragmentInjector.create(
            MembersInjectors.noOp(), homeViewProvider);
  }

  /**
   * Java resolves the overload by the argument's static type, so a LocateFragment reference comes
   * here and an AddAddressFragment reference goes to the method below.
   */
  @Override
  public void inject(LocateFragment fragment) {
    locateFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddAddressFragment fragment) {
    addAddressFragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AddressSuggestionsModule addressSuggestionsModule;
    private NetworkModule networkModule;
    private ContextModule contextModule;
    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Checks run in the order addressSuggestionsModule, networkModule, contextModule,
     * activityModule, and the first missing one throws IllegalStateException; a builder lacking
     * only activityModule, for example, fails with the activityModule message.
     */
    public AddressFragmentsInjector build() {
      if (addressSuggestionsModule == null) {
        throw new IllegalStateException("addressSuggestionsModule must be set");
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
      return new AddAddressComponent(this);
    }

    /**
     * Each setter throws NullPointerException on null right away, returns the builder for
     * chaining, and keeps only the latest module passed.
     */
    public Builder addressSuggestionsModule(AddressSuggestionsModule addressSuggestionsModule) {
      if (addressSuggestionsModule == null) {
        throw new NullPointerException("addressSuggestionsModule");
      }
      this.addressSuggestionsModule = addressSuggestionsModule;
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

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  }
}
