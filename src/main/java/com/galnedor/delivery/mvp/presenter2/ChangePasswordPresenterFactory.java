/*
 * Builds a ChangePasswordPresenterImpl in two steps: the constructor receives a StatusView and
 * Context pulled from providers, then the members injector fills in the API field. The get method
 * delegates to create, so every call yields a new presenter with fresh provider lookups.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.StatusView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This can be used to construct an instance of
 * {@link ChangePasswordPresenterImpl} with members injection
 * already done.
 */
public final class ChangePasswordPresenterFactory implements Factory {
  private final MembersInjector<ChangePasswordPresenterImpl> membersInjector;
  private final Provider<StatusView> viewProvider;
  private final Provider<Context> contextProvider;

  @Override 
  public Object get() {
    return create();
  }

  public ChangePasswordPresenterFactory(
      MembersInjector<ChangePasswordPresenterImpl> membersInjector,
      Provider<StatusView> viewProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public ChangePasswordPresenterImpl create() {
    // Construction comes first because the constructor builds validators from the Context's
    // resources. The API field is only set by the injector on the next line, so the instance is
    // not ready before that call.
    ChangePasswordPresenterImpl instance = new ChangePasswordPresenterImpl(viewProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChangePasswordPresenterImpl> create(
      MembersInjector<ChangePasswordPresenterImpl> membersInjector,
      Provider<StatusView> viewProvider,
      Provider<Context> contextProvider) {
    return new ChangePasswordPresenterFactory(membersInjector, viewProvider, contextProvider);
  }
}
