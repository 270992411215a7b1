/*
 * Sets the API field of an existing ChangePasswordPresenterImpl from a provider.
 * ChangePasswordPresenterFactory calls it right after the constructor, and until then the
 * presenter's API field is null.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * This can be used to perform member injection of dependencies into an
 * existing instance of {@link ChangePasswordPresenterImpl}.
 */
public final class ChangePasswordMembersInjector implements MembersInjector<ChangePasswordPresenterImpl> {
  /**
   * Queried once for each injectMembers call, so each presenter receives whatever instance the
   * provider returns at that moment.
   */
  private final Provider<KlinkApi> apiServiceProvider;
  
  public ChangePasswordMembersInjector(Provider<KlinkApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override 
  public void injectMembers(ChangePasswordPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<ChangePasswordPresenterImpl> create(Provider<KlinkApi> apiServiceProvider) {
      return new ChangePasswordMembersInjector(apiServiceProvider);
  }
}
