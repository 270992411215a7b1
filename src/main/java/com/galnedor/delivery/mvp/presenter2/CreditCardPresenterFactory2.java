/*
 * Creates CreditCardPresenter2 for dependency injection: get() takes a Context and an
 * AddressFormView from their providers, builds the presenter, then lets the members injector set
 * its api field, which CardSubmitPresenter needs before a card is submitted. A new presenter comes
 * from each get().
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.AddressFormView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a CreditCardPresenter2 from the providers, then injects its api field.
 */
public final class CreditCardPresenterFactory2 implements Factory<CreditCardPresenter2> {
  private final MembersInjector<CreditCardPresenter2> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<AddressFormView> viewProvider;

  public CreditCardPresenterFactory2(
      MembersInjector<CreditCardPresenter2> membersInjector,
      Provider<Context> contextProvider,
      Provider<AddressFormView> viewProvider) {
    // The asserts run only with assertions enabled; otherwise a null provider is kept and fails on
    // the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CreditCardPresenter2 get() {
    CreditCardPresenter2 instance = new CreditCardPresenter2(contextProvider.get(), viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CreditCardPresenter2> create(
      MembersInjector<CreditCardPresenter2> membersInjector,
      Provider<Context> contextProvider,
      Provider<AddressFormView> viewProvider) {
    return new CreditCardPresenterFactory2(membersInjector, contextProvider, viewProvider);
  }
}
