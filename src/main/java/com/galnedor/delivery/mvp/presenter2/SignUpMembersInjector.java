/*
 * Assigns the API field of an existing SignUpPresenterImpl from a provider. SignUpPresenterFactory
 * runs it right after construction, and until then the presenter's API field is null.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * This can be used to perform member injection of dependencies into an
 * existing instance of {@link SignUpPresenterImpl}.
 */
public final class SignUpMembersInjector implements MembersInjector<SignUpPresenterImpl> {
  private final Provider<KlinkApi> apiServiceProvider;
  
  public SignUpMembersInjector(Provider<KlinkApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override 
  public void injectMembers(SignUpPresenterImpl instance) {
    // A null instance is rejected with an explicit NullPointerException rather than failing later
    // on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<SignUpPresenterImpl> create(Provider<KlinkApi> apiServiceProvider) {
      return new SignUpMembersInjector(apiServiceProvider);
  }
}
