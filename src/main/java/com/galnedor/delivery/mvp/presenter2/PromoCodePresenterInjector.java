/*
 * Assigns PromoCodePresenter's service field from a KlinkApi provider. The provider is queried
 * once per injectMembers call, so its own scoping decides whether presenters share one service.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PromoCodePresenterInjector
    implements MembersInjector<PromoCodePresenter> {
  private final Provider<KlinkApi> serviceProvider;

  public PromoCodePresenterInjector(Provider<KlinkApi> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(PromoCodePresenter instance) {
    // A null instance is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<PromoCodePresenter> create(
      Provider<KlinkApi> serviceProvider) {
    return new PromoCodePresenterInjector(serviceProvider);
  }
}
