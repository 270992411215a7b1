/*
 * Supplies ForgotPasswordPresenter instances: get() builds one from the ContextView and Context
 * providers, then hands it to the members injector, which sets its api field. This order works
 * because the presenter's constructor needs only the view and context, while api is filled in
 * afterwards.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.ContextView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
  private final MembersInjector<ForgotPasswordPresenter> membersInjector;
  private final Provider<ContextView> viewProvider;
  private final Provider<Context> contextProvider;

  public ForgotPasswordPresenterFactory(MembersInjector<ForgotPasswordPresenter> membersInjector, Provider<ContextView> viewProvider, Provider<Context> contextProvider) {  
    // The asserts run only when assertions are enabled; otherwise null providers are stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert viewProvider != null;
    this.viewProvider = viewProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {  
    ForgotPasswordPresenter instance = new ForgotPasswordPresenter(viewProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ForgotPasswordPresenter> create(MembersInjector<ForgotPasswordPresenter> membersInjector, Provider<ContextView> viewProvider, Provider<Context> contextProvider) {
    return new ForgotPasswordPresenterFactory(membersInjector, viewProvider, contextProvider);  
  }
}
