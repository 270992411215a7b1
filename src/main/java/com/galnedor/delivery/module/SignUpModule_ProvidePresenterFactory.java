/*
 * Gives Dagger a CardDetailsView. Each get() fetches a SignUpPresenterImpl from the provider and
 * passes it through SignUpModule.providePresenter, which returns it unchanged. Module and provider
 * are set once, through the constructor or create.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardDetailsView;
import com.galnedor.delivery.mvp.presenter2.SignUpPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a SignUpPresenterImpl from the provider and returns it as CardDetailsView.
 */
public final class SignUpModule_ProvidePresenterFactory implements Factory<CardDetailsView> {
  private final SignUpModule module;
  private final Provider<SignUpPresenterImpl> signUpPresenterImplProvider;

  public SignUpModule_ProvidePresenterFactory(SignUpModule module, Provider<SignUpPresenterImpl> signUpPresenterImplProvider) {
    // These are plain Java asserts: with assertions disabled, a null slips through here and shows
    // up as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert signUpPresenterImplProvider != null;
    this.signUpPresenterImplProvider = signUpPresenterImplProvider;
  }

  @Override
  public CardDetailsView get() {
    // Each call asks the provider again; whether callers share one presenter is up to that
    // provider.
    CardDetailsView presenter = module.providePresenter(signUpPresenterImplProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<CardDetailsView> create(SignUpModule module, Provider<SignUpPresenterImpl> signUpPresenterImplProvider) {
    return new SignUpModule_ProvidePresenterFactory(module, signUpPresenterImplProvider);
  }
}
