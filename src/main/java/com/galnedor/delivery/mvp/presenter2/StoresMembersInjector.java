/*
 * Fills the API field of an existing StoresPresenterImpl from a provider. StoresPresenterFactory
 * invokes it after construction, and both showLocation and hideLocation call through that field.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * This can be used to perform member injection of dependencies into an
 * existing instance of {@link StoresPresenterImpl}.
 */
public final class StoresMembersInjector implements MembersInjector<StoresPresenterImpl> {
  private final Provider<KlinkApi> apiServiceProvider;
  
  public StoresMembersInjector(Provider<KlinkApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override 
  public void injectMembers(StoresPresenterImpl instance) {
    // Null instances fail fast with a NullPointerException carrying an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<StoresPresenterImpl> create(Provider<KlinkApi> apiServiceProvider) {
      return new StoresMembersInjector(apiServiceProvider);
  }
}
