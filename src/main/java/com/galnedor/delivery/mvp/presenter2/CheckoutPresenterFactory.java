/*
 * Creates CheckoutPresenterImpl instances from a Context provider and a SearchResultView provider.
 * The members injector then supplies the api field. get is the untyped entry point required by the
 * raw Factory interface, and createFactory wraps the constructor.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.SearchResultView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

final public class CheckoutPresenterFactory implements Factory {
  private final MembersInjector<CheckoutPresenterImpl> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<SearchResultView> viewProvider;

  public CheckoutPresenterFactory(
      MembersInjector<CheckoutPresenterImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<SearchResultView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public CheckoutPresenterImpl create() {
    // The arguments follow the constructor's order, context first and then view.
    CheckoutPresenterImpl instance =
        new CheckoutPresenterImpl(contextProvider.get(), viewProvider.get());
    // The constructor only sets up callbacks and validators and never touches api, so injecting
    // afterwards still sets api before any request can be made.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheckoutPresenterImpl> createFactory(
      MembersInjector<CheckoutPresenterImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<SearchResultView> viewProvider) {
    return new CheckoutPresenterFactory(membersInjector, contextProvider, viewProvider);
  }
}
