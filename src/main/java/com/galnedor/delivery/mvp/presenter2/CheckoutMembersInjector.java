/*
 * Gives a constructed CheckoutPresenterImpl its KlinkApi by writing the provider's value into the
 * presenter's package-visible api field.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckoutMembersInjector implements MembersInjector<CheckoutPresenterImpl> {
  private final Provider<KlinkApi> apiProvider;

  public CheckoutMembersInjector(Provider<KlinkApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(CheckoutPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again. Any sharing of the KlinkApi depends on the provider's
    // scope.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<CheckoutPresenterImpl> createFactory(
      Provider<KlinkApi> apiProvider) {
    return new CheckoutMembersInjector(apiProvider);
  }
}
