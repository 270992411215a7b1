/*
 * Creates a StoresPresenterImpl from a QuantityView and Context obtained through providers, then
 * hands it to the members injector so its API field is set before it is returned. get calls
 * create, so each call gives a new presenter with fresh provider lookups.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.QuantityView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This can be used to construct an instance of
 * {@link StoresPresenterImpl} with members injection
 * already done.
 */
public final class StoresPresenterFactory implements Factory {
  private final MembersInjector<StoresPresenterImpl> membersInjector;
  private final Provider<QuantityView> viewProvider;
  private final Provider<Context> contextProvider;

  @Override 
  public Object get() {
    return create();
  }

  public StoresPresenterFactory(
      MembersInjector<StoresPresenterImpl> membersInjector,
      Provider<QuantityView> viewProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public StoresPresenterImpl create() {
    // This constructor only stores the view and Context, so nothing reads the API field before
    // injection on the next line completes.
    StoresPresenterImpl instance = new StoresPresenterImpl(viewProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StoresPresenterImpl> create(
      MembersInjector<StoresPresenterImpl> membersInjector,
      Provider<QuantityView> viewProvider,
      Provider<Context> contextProvider) {
    return new StoresPresenterFactory(membersInjector, viewProvider, contextProvider);
  }
}
