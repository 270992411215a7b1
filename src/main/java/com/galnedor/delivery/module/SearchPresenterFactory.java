/*
 * Serves BackView to Dagger: each get() obtains a SignOutPresenterImpl from the stored provider
 * and passes it through SearchModule.providePresenter, which returns that same object upcast.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.BackView;
import com.galnedor.delivery.mvp.presenter2.SignOutPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a SignOutPresenterImpl from the provider and returns it as BackView.
 */
public final class SearchPresenterFactory implements Factory<BackView> {
  private final SearchModule module;
  private final Provider<SignOutPresenterImpl> signOutPresenterImplProvider;

  public SearchPresenterFactory(SearchModule module, Provider<SignOutPresenterImpl> signOutPresenterImplProvider) {
    // These asserts fire only when assertions are enabled, so otherwise a null argument surfaces
    // only at get().
    assert module != null;
    this.module = module;
    assert signOutPresenterImplProvider != null;
    this.signOutPresenterImplProvider = signOutPresenterImplProvider;
  }

  @Override
  public BackView get() {
    // Nothing is cached: a second get() asks the provider again.
    BackView presenter = module.providePresenter(signOutPresenterImplProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<BackView> create(SearchModule module, Provider<SignOutPresenterImpl> signOutPresenterImplProvider) {
    return new SearchPresenterFactory(module, signOutPresenterImplProvider);
  }
}
