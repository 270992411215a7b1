/*
 * Creates SignOutPresenterImpl instances from a Context provider and a TapView provider. There is
 * no members injector because the presenter has no injected fields. get is the untyped Factory
 * entry point and delegates to create.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.TapView;

import dagger.internal.Factory;
import javax.inject.Provider;

final public class SignOutPresenterFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<TapView> viewProvider;

  public SignOutPresenterFactory(
      Provider<Context> contextProvider, Provider<TapView> viewProvider) {
    // The asserts only reject null providers when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public SignOutPresenterImpl create() {
    // Each call builds a new presenter from fresh provider values.
    return new SignOutPresenterImpl(contextProvider.get(), viewProvider.get());
  }

  public static Factory<SignOutPresenterImpl> createFactory(
      Provider<Context> contextProvider, Provider<TapView> viewProvider) {
    return new SignOutPresenterFactory(contextProvider, viewProvider);
  }
}
