/*
 * Builds the providers that fill a LocationFragment and an AddAddressFormFragment. Builder
 * collects seven modules, build checks that each one was set, and the private constructor runs
 * initialize once. initialize chains module factories into providers and members injectors kept in
 * fields. Each presenter factory receives a members injector holding the KlinkApi provider plus
 * source, Context and, for MapPresenter, Activity providers. Module view factories wrap the
 * presenter providers, and the two fragment injectors take those view providers, so the inject
 * methods only delegate.
 */
package com.galnedor.delivery.component;

import android.app.Activity;
import android.content.Context;

import com.galnedor.delivery.module.ActivityFactory;
import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.AddressSuggestionsModule;
import com.galnedor.delivery.module.AddressSuggestionsModule_ProvideSourceFactory;
import com.galnedor.delivery.module.AddressSuggestionsModule_ProvideViewFactory;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.AccountModule;
import com.galnedor.delivery.module.AccountModule_ProvideSourceFactory;
import com.galnedor.delivery.module.AccountModule_ProvideViewFactory;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.StoresModule;
import com.galnedor.delivery.module.StoresModule_ProvideSourceFactory;
import com.galnedor.delivery.module.StoresModule_ProvideViewFactory;
import com.galnedor.delivery.module.UserAddressModule;
import com.galnedor.delivery.module.UserAddressModule_ProvideSourceFactory;
import com.galnedor.delivery.module.UserAddressModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.CheckoutView;
import com.galnedor.delivery.mvp.presenter.HomeView;
import com.galnedor.delivery.mvp.presenter.LocationSearchView;
import com.galnedor.delivery.mvp.presenter.LocationView;
import com.galnedor.delivery.mvp.presenter2.AddressPresenter;
import com.galnedor.delivery.mvp.presenter2.AddressPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.AddressPresenterMembersInjector;
import com.galnedor.delivery.mvp.presenter2.LocationPresenter;
import com.galnedor.delivery.mvp.presenter2.LocationPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.LocationPresenter_MembersInjector;
import com.galnedor.delivery.mvp.presenter2.MapPresenter;
import com.galnedor.delivery.mvp.presenter2.MapPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.MapPresenterMembersInjector;
import com.galnedor.delivery.mvp.presenter2.StoresMembersInjector;
import com.galnedor.delivery.mvp.presenter2.StoresPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.StoresPresenterImpl;
import com.galnedor.delivery.mvp.view.GeocodeView;
import com.galnedor.delivery.mvp.view.QuantityView;
import com.galnedor.delivery.mvp.view.WizardView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.AddAddressFormFragment;
import com.galnedor.delivery.ui.fragment.AddAddressFormFragmentInjector;
import com.galnedor.delivery.ui.fragment.LocationFragment;
import com.galnedor.delivery.ui.fragment.LocationFragmentInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAddressFragmentComponent implements AddressFormLocationInjector {
  /**
   * Supplies AddressPresenter from AddressPresenterFactory. It feeds UserAddressModule's view
   * factory, which gives the CheckoutView provider.
   */
  private Provider<AddressPresenter> userAddressPresenterProvider;

  /**
   * Fills LocationFragment with the LocationSearchView, LocationView and HomeView providers, in
   * that argument order.
   */
  private MembersInjector<LocationFragment> locationFragmentMembersInjector;

  /**
   * Fills AddAddressFormFragment with the LocationSearchView and CheckoutView providers.
   */
  private MembersInjector<AddAddressFormFragment> addAddressFormFragmentMembersInjector;

  /**
   * Gives the KlinkApi provider to each MapPresenter that addAddressPresenterProvider builds.
   */
  private MembersInjector<MapPresenter> addAddressPresenterLazy;

  private Provider<LocationPresenter> locationPresenterProvider;

  private Provider<StoresPresenterImpl> addressSuggestionsPresenterProvider;

  /**
   * GeocodeView source from AccountModule, consumed only by LocationPresenterFactory.
   */
  private Provider<GeocodeView> geocodeRepositoryProvider;

  private MembersInjector<AddressPresenter> userAddressPresenterLazy;

  private MembersInjector<StoresPresenterImpl> addressSuggestionsPresenterLazy;

  private Provider<LocationView> addressSuggestionsInteractorProvider;

  /**
   * A single Context provider is shared by the Stores, Map and Address presenter factories.
   */
  private Provider<Context> contextProvider;

  private MembersInjector<LocationPresenter> locationPresenterLazy;

  private Provider<QuantityView> addressSuggestionsRepositoryProvider;

  private Provider<WizardView> addressPrefsRepositoryProvider;

  /**
   * The KlinkApi provider that each of the four presenter members injectors receives.
   */
  private Provider<KlinkApi> networkApiProvider;

  private Provider<HomeView> addAddressInteractorProvider;

  /**
   * Used only by MapPresenterFactory.
   */
  private Provider<Activity> activityProvider;

  private Provider<LocationSearchView> locationInteractorProvider;

  /**
   * Fully qualified because the imported LocationView is the presenter-package type, while this
   * field holds the view-package type of the same simple name.
   */
  private Provider<com.galnedor.delivery.mvp.view.LocationView> userAddressRepositoryProvider;

  private Provider<MapPresenter> addAddressPresenterProvider;

  private Provider<CheckoutView> addAddressFormInteractorProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected unset modules.
   * The assert runs only when assertions are enabled.
   */
  private DaggerAddressFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here. Each create call receives the current value of earlier fields, and a
    // field that has not been assigned yet is still null. For example,
    // StoresPresenterFactory.create reads contextProvider, so ContextModule_ProvideContextFactory.create must stay
    // above it.
    this.networkApiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);
    this.locationPresenterLazy = LocationPresenter_MembersInjector.create(networkApiProvider);
    this.geocodeRepositoryProvider = AccountModule_ProvideSourceFactory.create(builder.geocodeModule);
    this.locationPresenterProvider = LocationPresenterFactory.create(locationPresenterLazy, geocodeRepositoryProvider);
    // Each module view factory takes the presenter provider assigned on the line above, so a
    // presenter provider always precedes its view provider.
    this.locationInteractorProvider = AccountModule_ProvideViewFactory.create(builder.geocodeModule, locationPresenterProvider);
    this.addressSuggestionsPresenterLazy = StoresMembersInjector.create(networkApiProvider);
    this.addressSuggestionsRepositoryProvider = StoresModule_ProvideSourceFactory.create(builder.storesModule);
    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
    this.addressSuggestionsPresenterProvider =
        StoresPresenterFactory.create(
            addressSuggestionsPresenterLazy, addressSuggestionsRepositoryProvider, contextProvider);
    this.addressSuggestionsInteractorProvider = StoresModule_ProvideViewFactory.create(builder.storesModule, addressSuggestionsPresenterProvider);
    this.addAddressPresenterLazy = MapPresenterMembersInjector.create(networkApiProvider);
    this.userAddressRepositoryProvider = AddressSuggestionsModule_ProvideSourceFactory.create(builder.addressSuggestionsModule);
    this.activityProvider = ActivityFactory.create(builder.activityModule);
    // MapPresenter is the only presenter that also takes the Activity provider, which is why
    // activityProvider is assigned just above.
    this.addAddressPresenterProvider =
        MapPresenterFactory.create(
            addAddressPresenterLazy, userAddressRepositoryProvider, contextProvider, activityProvider);
    this.addAddressInteractorProvider = AddressSuggestionsModule_ProvideViewFactory.create(builder.addressSuggestionsModule, addAddressPresenterProvider);
    // MembersInjectors.noOp() goes in as the first argument, an injector that injects nothing.
    // locationInteractorProvider is shared with the form fragment's injector below.
    this.locationFragmentMembersInjector =
        LocationFragmentInjector.create(
            MembersInjectors.noOp(),
            locationInteractorProvider,
            addressSuggestionsInteractorProvider,
            addAddressInteractorProvider);
    this.userAddressPresenterLazy = AddressPresenterMembersInjector.create(networkApiProvider);
    this.addressPrefsRepositoryProvider = UserAddressModule_ProvideSourceFactory.create(builder.userAddressModule);
    this.userAddressPresenterProvider =
        AddressPresenterFactory.create(
            userAddressPresenterLazy, addressPrefsRepositoryProvider, contextProvider);
    this.addAddressFormInteractorProvider = UserAddressModule_ProvideViewFactory.create(builder.userAddressModule, userAddressPresenterProvider);
    this.addAddressFormFragmentMembersInjector =
        AddAddressFormFragmentInjector.create(
            MembersInjectors.noOp(), locationInteractorProvider, addAddressFormInteractorProvider);
  }

  /**
   * Delegates to the injector prepared in initialize. The same providers serve every call.
   */
  @Override
  public void inject(LocationFragment locationFragment) {
    locationFragmentMembersInjector.injectMembers(locationFragment);
  }

  @Override
  public void inject(AddAddressFormFragment addressFragment) {
    addAddressFormFragmentMembersInjector.injectMembers(addressFragment);
  }

  /**
   * Each setter throws NullPointerException at once for null, and a later call replaces the
   * earlier module. build checks the modules in the order stores, geocode, network, address
   * suggestions, activity, context, user address, and throws IllegalStateException naming the
   * first one still unset.
   */
  public static final class Builder {
    private StoresModule storesModule;

    private AccountModule geocodeModule;

    private NetworkModule networkModule;

    private AddressSuggestionsModule addressSuggestionsModule;

    private ActivityModule activityModule;

    private ContextModule contextModule;

    private UserAddressModule userAddressModule;

    private Builder() {}

    public AddressFormLocationInjector build() {
      if (storesModule == null) {
        throw new IllegalStateException("storesModule must be set");
      }
      if (geocodeModule == null) {
        throw new IllegalStateException("geocodeModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (addressSuggestionsModule == null) {
        throw new IllegalStateException("addressSuggestionsModule must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (userAddressModule == null) {
        throw new IllegalStateException("userAddressModule must be set");
      }
      return new DaggerAddressFragmentComponent(this);
    }

    public Builder storesModule(StoresModule storesModule) {
      if (storesModule == null) {
        throw new NullPointerException("storesModule");
      }
      this.storesModule = storesModule;
      return this;
    }

    /**
     * Takes an AccountModule, which supplies the GeocodeView source and the LocationSearchView
     * view.
     */
    public Builder geocodeModule(AccountModule geocodeModule) {
      if (geocodeModule == null) {
        throw new NullPointerException("geocodeModule");
      }
      this.geocodeModule = geocodeModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder addressSuggestionsModule(AddressSuggestionsModule addressSuggestionsModule) {
      if (addressSuggestionsModule == null) {
        throw new NullPointerException("addressSuggestionsModule");
      }
      this.addressSuggestionsModule = addressSuggestionsModule;
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder userAddressModule(UserAddressModule userAddressModule) {
      if (userAddressModule == null) {
        throw new NullPointerException("userAddressModule");
      }
      this.userAddressModule = userAddressModule;
      return this;
    }
  }
}
