/*
 * Gives an already constructed AddressAutocompletePresenter its KlinkApi by writing the provider's
 * value into the presenter's package-visible api field.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressAutocompleteMembersInjector implements MembersInjector<AddressAutocompletePresenter> {
  private final Provider<KlinkApi> apiProvider;

  public AddressAutocompleteMembersInjector(Provider<KlinkApi> apiProvider) {
    // The assert only runs when assertions are enabled, so a null provider can otherwise get
    // through.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(AddressAutocompletePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so its scoping decides whether presenters share
    // one KlinkApi.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<AddressAutocompletePresenter> createFactory(
      Provider<KlinkApi> apiProvider) {
    return new AddressAutocompleteMembersInjector(apiProvider);
  }
}
