/*
 * Creates DeleteCardPresenter for dependency injection: get() takes a PaymentView and a Context
 * from their providers, constructs the presenter, then has the members injector set its api field,
 * which the delete and default calls need. Each get() returns a new presenter.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.PaymentView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a DeleteCardPresenter from the providers, then injects its api field.
 */
public final class DeleteCardPresenterFactory implements Factory<DeleteCardPresenter> {
  private final MembersInjector<DeleteCardPresenter> membersInjector;
  private final Provider<PaymentView> viewProvider;
  private final Provider<Context> contextProvider;

  public DeleteCardPresenterFactory(
      MembersInjector<DeleteCardPresenter> membersInjector,
      Provider<PaymentView> viewProvider,
      Provider<Context> contextProvider) {
    // Asserts run only with assertions enabled; without them a null provider is stored and fails
    // at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteCardPresenter get() {
    DeleteCardPresenter instance = new DeleteCardPresenter(viewProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeleteCardPresenter> create(
      MembersInjector<DeleteCardPresenter> membersInjector,
      Provider<PaymentView> viewProvider,
      Provider<Context> contextProvider) {
    return new DeleteCardPresenterFactory(membersInjector, viewProvider, contextProvider);
  }
}
