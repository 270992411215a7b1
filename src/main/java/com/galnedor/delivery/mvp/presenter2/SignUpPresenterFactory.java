/*
 * Produces a SignUpPresenterImpl by calling its constructor with a ProductDetailView and Context
 * taken from providers, then passing the result to the members injector for the API field. get
 * delegates to create, so each request builds a separate presenter.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.ProductDetailView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This can be used to construct an instance of
 * {@link SignUpPresenterImpl} with members injection
 * already done.
 */
public final class SignUpPresenterFactory implements Factory {
  private final MembersInjector<SignUpPresenterImpl> membersInjector;
  private final Provider<ProductDetailView> viewProvider;
  private final Provider<Context> contextProvider;

  @Override 
  public Object get() {
    return create();
  }

  public SignUpPresenterFactory(
      MembersInjector<SignUpPresenterImpl> membersInjector,
      Provider<ProductDetailView> viewProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public SignUpPresenterImpl create() {
    // The constructor already reads string resources from the Context to build validators, so the
    // Context provider must yield a usable instance. The API field is filled only on the following
    // line.
    SignUpPresenterImpl instance = new SignUpPresenterImpl(viewProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SignUpPresenterImpl> create(
      MembersInjector<SignUpPresenterImpl> membersInjector,
      Provider<ProductDetailView> viewProvider,
      Provider<Context> contextProvider) {
    return new SignUpPresenterFactory(membersInjector, viewProvider, contextProvider);
  }
}
