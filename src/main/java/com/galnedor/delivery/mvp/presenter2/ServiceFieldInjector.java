/*
 * Fills the apiService field of a PackItemPresenter from a KlinkApi provider. The provider is
 * queried once per injectMembers call, so the provider's scoping decides whether presenters share
 * one service.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceFieldInjector implements MembersInjector<PackItemPresenter> {
  private final Provider<KlinkApi> serviceProvider;

  public ServiceFieldInjector(Provider<KlinkApi> serviceProvider) {
    // Checked only with assertions enabled. A null provider otherwise fails inside injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(PackItemPresenter instance) {
    // A null instance is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = serviceProvider.get();
  }

  /**
   * Static entry point that wraps the provider without calling it.
   */
  public static MembersInjector<PackItemPresenter> create(Provider<KlinkApi> serviceProvider) {
    return new ServiceFieldInjector(serviceProvider);
  }
}
