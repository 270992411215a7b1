/*
 * Supplies LocationPresenter instances: get() builds one with the GeocodeView from its provider.
 * The members injector then sets its api field, so callers receive the presenter with api already
 * assigned.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.mvp.view.GeocodeView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationPresenterFactory implements Factory<LocationPresenter> {
  private final MembersInjector<LocationPresenter> membersInjector;
  private final Provider<GeocodeView> viewProvider;

  /**
   * The asserts guard against null providers only when assertions are enabled.
   */
  public LocationPresenterFactory(MembersInjector<LocationPresenter> membersInjector, Provider<GeocodeView> viewProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LocationPresenter get() {  
    LocationPresenter instance = new LocationPresenter(viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LocationPresenter> create(MembersInjector<LocationPresenter> membersInjector, Provider<GeocodeView> viewProvider) {
    return new LocationPresenterFactory(membersInjector, viewProvider);  
  }
}
