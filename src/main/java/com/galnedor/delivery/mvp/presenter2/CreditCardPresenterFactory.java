/*
 * Builds a new CreditCardPresenter on each get call: it takes a context and a view from their
 * providers, passes them to the constructor, then runs the members injector so apiService is set
 * before the instance is returned. The asserts check the three dependencies only when Java
 * assertions are enabled.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.DetailsView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CreditCardPresenterFactory implements Factory<CreditCardPresenter> {
  private final MembersInjector<CreditCardPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DetailsView> viewProvider;

  public CreditCardPresenterFactory(
      MembersInjector<CreditCardPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<DetailsView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CreditCardPresenter get() {
    // Construction comes first and injection second, because the constructor needs only context
    // and view, and apiService can only be assigned once an instance exists.
    CreditCardPresenter instance = new CreditCardPresenter(contextProvider.get(), viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that simply wraps the constructor with the same three dependencies.
   */
  public static Factory<CreditCardPresenter> create(
      MembersInjector<CreditCardPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<DetailsView> viewProvider) {
    return new CreditCardPresenterFactory(membersInjector, contextProvider, viewProvider);
  }
}
