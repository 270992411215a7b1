/*
 * Gives a built CreditCardPresenter2 its KlinkApi; without this call the api field used by the
 * card submission chain stays null.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the presenter's injected api field.
 */
public final class CreditCardPresenterMembersInjector2 implements MembersInjector<CreditCardPresenter2> {
  private final Provider<KlinkApi> apiProvider;

  public CreditCardPresenterMembersInjector2(Provider<KlinkApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(CreditCardPresenter2 instance) {
    // A null target fails here with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static MembersInjector<CreditCardPresenter2> create(Provider<KlinkApi> apiProvider) {
    return new CreditCardPresenterMembersInjector2(apiProvider);
  }
}
