/*
 * Builds ProfileUpdatePresenter objects on request: get() takes an AccountView and a Context from
 * its providers and passes them to the constructor. The members injector then fills the
 * presenter's injected fields before the instance is returned.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.AccountView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartPresenterFactory implements Factory<ProfileUpdatePresenter> {
  private final MembersInjector<ProfileUpdatePresenter> membersInjector;
  private final Provider<AccountView> viewProvider;
  private final Provider<Context> contextProvider;

  public CartPresenterFactory(MembersInjector<ProfileUpdatePresenter> membersInjector, Provider<AccountView> viewProvider, Provider<Context> contextProvider) {  
    // These asserts only check when assertions are enabled; otherwise a null provider is stored as
    // is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert viewProvider != null;
    this.viewProvider = viewProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileUpdatePresenter get() {  
    // Each call creates a new presenter and asks both providers again; nothing is cached here.
    ProfileUpdatePresenter instance = new ProfileUpdatePresenter(viewProvider.get(), contextProvider.get());
    // Field injection runs after construction, so injected fields are still unset while the
    // presenter's constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProfileUpdatePresenter> create(MembersInjector<ProfileUpdatePresenter> membersInjector, Provider<AccountView> viewProvider, Provider<Context> contextProvider) {
    return new CartPresenterFactory(membersInjector, viewProvider, contextProvider);  
  }
}
