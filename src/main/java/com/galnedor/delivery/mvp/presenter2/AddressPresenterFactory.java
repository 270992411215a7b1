/*
 * Creates AddressPresenter instances for dependency injection: get() pulls a WizardView and a
 * Context from their providers, passes them to the constructor in that order, then hands the new
 * object to the members injector, which fills its api field. Each call to get() builds a fresh
 * presenter, since nothing is cached here.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.WizardView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a AddressPresenter from the providers, then injects its api field.
 */
public final class AddressPresenterFactory implements Factory<AddressPresenter> {
  private final MembersInjector<AddressPresenter> membersInjector;
  private final Provider<WizardView> viewProvider;
  private final Provider<Context> contextProvider;

  public AddressPresenterFactory(
      MembersInjector<AddressPresenter> membersInjector,
      Provider<WizardView> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddressPresenter get() {
    AddressPresenter instance = new AddressPresenter(viewProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddressPresenter> create(
      MembersInjector<AddressPresenter> membersInjector,
      Provider<WizardView> viewProvider,
      Provider<Context> contextProvider) {
    return new AddressPresenterFactory(membersInjector, viewProvider, contextProvider);
  }
}
