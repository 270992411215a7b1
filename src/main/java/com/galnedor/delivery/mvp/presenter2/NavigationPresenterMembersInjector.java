/*
 * Sets the two injected fields of a NavigationDrawerPresenter, apiService and context, from
 * providers. The presenter needs both before its store lookup and today highlighting run.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationPresenterMembersInjector implements MembersInjector<NavigationDrawerPresenter> {
  private final Provider<KlinkApi> apiServiceProvider;
  private final Provider<Context> contextProvider;
  public NavigationPresenterMembersInjector(Provider<KlinkApi> apiServiceProvider, Provider<Context> contextProvider) {  
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(NavigationDrawerPresenter instance) {  
    // Rejects null up front so the exception names the cause rather than failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    // The context comes from its own provider, not from the view; the presenter uses it for store
    // preferences and color lookups.
    instance.context = contextProvider.get();
  }

  /**
   * Static entry point that wraps the constructor and returns the MembersInjector interface type.
   */
  public static MembersInjector<NavigationDrawerPresenter> create(Provider<KlinkApi> apiServiceProvider, Provider<Context> contextProvider) {  
    return new NavigationPresenterMembersInjector(apiServiceProvider, contextProvider);
  }
}
