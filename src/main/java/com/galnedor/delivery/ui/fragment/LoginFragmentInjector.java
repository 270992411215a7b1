/*
 * Injects a LoginFragment: base-fragment members first, then presenter from a LoginView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.LoginView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginFragmentInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<LoginView> presenterProvider;

  public LoginFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<LoginView> presenterProvider) {
    // The asserts check for null only with assertions enabled; without them a null provider is
    // kept and fails when get() is called.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment is refused before the parent injector runs, so no member is partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<LoginFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<LoginView> presenterProvider) {
    return new LoginFragmentInjector(parentInjector, presenterProvider);
  }
}
