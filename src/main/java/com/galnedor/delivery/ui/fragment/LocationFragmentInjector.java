/*
 * Injects a LocationFragment: the base-fragment injector runs, then three fields are filled from
 * three providers, locationPresenter from LocationSearchView, storePresenter from LocationView and
 * autocompletePresenter from HomeView.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.HomeView;
import com.galnedor.delivery.mvp.presenter.LocationSearchView;
import com.galnedor.delivery.mvp.presenter.LocationView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationFragmentInjector implements MembersInjector<LocationFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<LocationSearchView> presenterProvider;
  private final Provider<LocationView> dataProvider;
  private final Provider<HomeView> thirdProvider;

  public LocationFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
                                  Provider<LocationSearchView> presenterProvider, Provider<LocationView> dataProvider,
                                  Provider<HomeView> thirdProvider) {
    // Each assert checks for null only when assertions are enabled; otherwise a null provider is
    // stored and throws a NullPointerException when injectMembers calls get() on it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert thirdProvider != null;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called in field order after the parent injector; if one get() throws, the
    // fields assigned before it stay set and the later ones stay unset.
    parentInjector.injectMembers(instance);
    instance.locationPresenter = presenterProvider.get();
    instance.storePresenter = dataProvider.get();
    instance.autocompletePresenter = thirdProvider.get();
  }

  /**
   * Static factory; argument order and preconditions match the constructor.
   */
  public static MembersInjector<LocationFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<LocationSearchView> presenterProvider, Provider<LocationView> dataProvider,
                                                           Provider<HomeView> thirdProvider) {
    return new LocationFragmentInjector(parentInjector, presenterProvider, dataProvider, thirdProvider);
  }
}
