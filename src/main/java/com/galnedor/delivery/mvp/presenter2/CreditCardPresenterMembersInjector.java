/*
 * Fills the injectable apiService field of an already constructed CreditCardPresenter, taking a
 * value from the provider on each injectMembers call. A null presenter is rejected with a
 * NullPointerException before the provider is asked for anything.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CreditCardPresenterMembersInjector implements MembersInjector<CreditCardPresenter> {
  private final Provider<KlinkApi> apiServiceProvider;

  public CreditCardPresenterMembersInjector(Provider<KlinkApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(final CreditCardPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<CreditCardPresenter> create(Provider<KlinkApi> apiServiceProvider) {
    return new CreditCardPresenterMembersInjector(apiServiceProvider);
  }
}
