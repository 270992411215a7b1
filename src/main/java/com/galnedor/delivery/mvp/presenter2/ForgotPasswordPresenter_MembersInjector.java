/*
 * Fills ForgotPasswordPresenter's package-private api field from a provider; the factory calls
 * injectMembers right after constructing each presenter.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgotPasswordPresenter_MembersInjector implements MembersInjector<ForgotPasswordPresenter> {
  private final Provider<KlinkApi> apiProvider;

  public ForgotPasswordPresenter_MembersInjector(Provider<KlinkApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordPresenter instance) {  
    // A null instance is rejected with an explicit NullPointerException and message before any
    // field write is attempted.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();  
  }

  public static MembersInjector<ForgotPasswordPresenter> create(Provider<KlinkApi> apiProvider) {
    return new ForgotPasswordPresenter_MembersInjector(apiProvider);  
  }
}
