/*
 * Builds an AddCardPresenter with the view and context from its providers, then runs the members
 * injector on it before returning it. Each get call asks the providers again and returns a new
 * presenter.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.StoreInfoView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a AddCardPresenter from the providers, then injects its api field.
 */
public final class AddCardPresenterFactory implements Factory<AddCardPresenter> {
  private final MembersInjector<AddCardPresenter> membersInjector;
  private final Provider<StoreInfoView> viewProvider;
  private final Provider<Context> contextProvider;

  public AddCardPresenterFactory(
      MembersInjector<AddCardPresenter> membersInjector,
      Provider<StoreInfoView> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // only when get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddCardPresenter get() {
    AddCardPresenter instance = new AddCardPresenter(viewProvider.get(), contextProvider.get());
    // Injection comes after construction, so the constructor must not use the injected fields,
    // which are still unset at that point.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddCardPresenter> create(
      MembersInjector<AddCardPresenter> membersInjector,
      Provider<StoreInfoView> viewProvider,
      Provider<Context> contextProvider) {
    return new AddCardPresenterFactory(membersInjector, viewProvider, contextProvider);
  }
}
