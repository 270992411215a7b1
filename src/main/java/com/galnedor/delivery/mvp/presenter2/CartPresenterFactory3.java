/*
 * Builds a CartPresenter from the provided context and view for Dagger, then runs the members
 * injector so the api field is set before the instance is returned. create is a static shortcut
 * for the constructor.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.CartView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartPresenterFactory3 implements Factory<CartPresenter> {
  private final MembersInjector<CartPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<CartView> viewProvider;

  public CartPresenterFactory3(
      MembersInjector<CartPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CartView> viewProvider) {
    // These asserts run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CartPresenter get() {
    // Construction comes before injection: the constructor does not use api, and injectMembers
    // fills it in afterwards.
    CartPresenter instance = new CartPresenter(contextProvider.get(), viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CartPresenter> create(
      MembersInjector<CartPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CartView> viewProvider) {
    return new CartPresenterFactory3(membersInjector, contextProvider, viewProvider);
  }
}
