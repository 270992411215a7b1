/*
 * Creates ItemCardPresenterImpl from a Context provider and an InputView provider. Unlike the
 * other presenter factories here, it has no members injector, because the presenter has no
 * injected fields.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.InputView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemCardPresenterImpl_Factory implements Factory<ItemCardPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<InputView> viewProvider;

  public ItemCardPresenterImpl_Factory(Provider<Context> contextProvider, Provider<InputView> viewProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ItemCardPresenterImpl get() {  
    // Builds a fresh presenter on every call, passing context first and then view to match the
    // constructor.
    return new ItemCardPresenterImpl(contextProvider.get(), viewProvider.get());
  }

  public static Factory<ItemCardPresenterImpl> create(Provider<Context> contextProvider, Provider<InputView> viewProvider) {
    return new ItemCardPresenterImpl_Factory(contextProvider, viewProvider);  
  }
}
