/*
 * Fills PackPresenter's injected api field from a provider. Each injectMembers call asks the
 * provider again, so which instance is received depends on that provider.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackPresenterMembersInjector
    implements MembersInjector<PackPresenter> {
  private final Provider<KlinkApi> apiProvider;

  public PackPresenterMembersInjector(Provider<KlinkApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(PackPresenter instance) {
    // A null target is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static MembersInjector<PackPresenter> create(Provider<KlinkApi> apiProvider) {
      return new PackPresenterMembersInjector(apiProvider);
  }
}
