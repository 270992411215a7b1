/*
 * Sets CartPresenter's package-private api field for Dagger, fetching a value from the provider on
 * each injectMembers call; a null instance raises NullPointerException.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CartPresenterMembersInjector2
    implements MembersInjector<CartPresenter> {
  private final Provider<KlinkApi> apiProvider;

  public CartPresenterMembersInjector2(Provider<KlinkApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(CartPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write, which compiles only because api has package access and this class
    // shares the package.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<CartPresenter> create(Provider<KlinkApi> apiProvider) {
    return new CartPresenterMembersInjector2(apiProvider);
  }
}
