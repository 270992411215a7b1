/*
 * Builds a PasswordResetView on each get() by asking the injected provider for a
 * ForgotPasswordPresenter and handing it to ProfileModule2.toPresenter, which returns it as-is.
 * The factory caches nothing, so whether calls share a presenter depends on the provider.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.PasswordResetView;
import com.galnedor.delivery.mvp.presenter2.ForgotPasswordPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileModule_ProvideViewFactory implements Factory<PasswordResetView> {
  private final ProfileModule2 module;
  private final Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;

  public ProfileModule_ProvideViewFactory(
      ProfileModule2 module,
      Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider) {
    // Enforced only with assertions enabled; otherwise a null here is stored and fails later
    // inside get().
    assert module != null;
    this.module = module;
    assert forgotPasswordPresenterProvider != null;
    this.forgotPasswordPresenterProvider = forgotPasswordPresenterProvider;
  }

  @Override
  public PasswordResetView get() {
    PasswordResetView presenter =
        module.toPresenter(forgotPasswordPresenterProvider.get());
    // Because toPresenter adds no logic, a null here means the provider returned null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<PasswordResetView> create(
      ProfileModule2 module,
      Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider) {
    return new ProfileModule_ProvideViewFactory(module, forgotPasswordPresenterProvider);
  }
}
