/*
 * Bridges a Provider of LoginPresenter to a Factory of LoginView by passing each fetched presenter
 * through CartModule2.toPresenter. The LoginView here is the one in the mvp.presenter package, a
 * different type from the mvp.view LoginView that OrderModule and OrderViewFactory supply, so the
 * two are not interchangeable where they are injected.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.LoginView;
import com.galnedor.delivery.mvp.presenter2.LoginPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() fetches a LoginPresenter and returns that same object as LoginView.
 */
public final class LogInModule_ProvideViewFactory implements Factory<LoginView> {
  private final CartModule2 module;
  /**
   * The factory keeps no presenter, so whether get() calls share one LoginPresenter is decided by
   * this provider.
   */
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LogInModule_ProvideViewFactory(
      CartModule2 module, Provider<LoginPresenter> loginPresenterProvider) {
    // Checked only with assertions enabled; otherwise a null fails at the first get().
    assert module != null;
    this.module = module;
    // Same assertion-only check as for the module.
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public LoginView get() {
    LoginView presenter = module.toPresenter(loginPresenterProvider.get());
    // Reached only on a null from the provider, since toPresenter returns its argument.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<LoginView> create(
      CartModule2 module, Provider<LoginPresenter> loginPresenterProvider) {
    return new LogInModule_ProvideViewFactory(module, loginPresenterProvider);
  }
}
