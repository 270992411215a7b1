/*
 * Builds a new LoginPresenter on each get call: it takes a view and a context from their
 * providers, passes them to the constructor, then runs the members injector so apiService is set
 * before the instance is returned. The asserts check the three dependencies only when Java
 * assertions are enabled.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.ToggleView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<ToggleView> viewProvider;
  private final Provider<Context> contextProvider;

  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<ToggleView> viewProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginPresenter get() {
    // The arguments go in the order view then context, matching LoginPresenter's constructor, and
    // injection follows construction because apiService is a field.
    LoginPresenter instance = new LoginPresenter(viewProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that simply wraps the constructor with the same three dependencies.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<ToggleView> viewProvider,
      Provider<Context> contextProvider) {
    return new LoginPresenterFactory(membersInjector, viewProvider, contextProvider);
  }
}
