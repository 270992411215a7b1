/*
 * Sets LocationPresenter's package-private api field from a provider each time injectMembers runs;
 * LocationPresenterFactory calls it right after constructing each presenter.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationPresenter_MembersInjector implements MembersInjector<LocationPresenter> {
  private final Provider<KlinkApi> apiProvider;

  public LocationPresenter_MembersInjector(Provider<KlinkApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(LocationPresenter instance) {  
    // A null target is rejected with an explicit NullPointerException and message before any field
    // is written.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();  
  }

  public static MembersInjector<LocationPresenter> create(Provider<KlinkApi> apiProvider) {
    return new LocationPresenter_MembersInjector(apiProvider);  
  }
}
