package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.ApiService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns ForgotPasswordPresenter's package-private api field from the provider.
 */
public final class ForgotPasswordPresenter_MembersInjector implements MembersInjector<ForgotPasswordPresenter> {
  private final Provider<ApiService> apiProvider;

  public ForgotPasswordPresenter_MembersInjector(Provider<ApiService> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordPresenter instance) {  
    // A null instance is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();  
  }

  public static MembersInjector<ForgotPasswordPresenter> create(Provider<ApiService> apiProvider) {
    return new ForgotPasswordPresenter_MembersInjector(apiProvider);  
  }
}
