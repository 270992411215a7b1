/*
 * Sets the api field of an AddCardPresenter by calling its provider on each injection.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the presenter's injected api field.
 */
public final class AddCardPresenterMembersInjector implements MembersInjector<AddCardPresenter> {
  private final Provider<KlinkApi> apiProvider;

  public AddCardPresenterMembersInjector(Provider<KlinkApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(AddCardPresenter instance) {
    // A null instance fails with this explicit message instead of a bare error on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static MembersInjector<AddCardPresenter> create(Provider<KlinkApi> apiProvider) {
    return new AddCardPresenterMembersInjector(apiProvider);
  }
}
