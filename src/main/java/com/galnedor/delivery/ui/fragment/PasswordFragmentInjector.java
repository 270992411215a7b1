/*
 * Injects a PasswordFragment by delegating base-fragment members to the parent injector and then
 * assigning presenter from a TipInfoView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.TipInfoView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PasswordFragmentInjector implements MembersInjector<PasswordFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<TipInfoView> presenterProvider;

  public PasswordFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<TipInfoView> presenterProvider) {
    // These asserts guard against null only when assertions are enabled; otherwise a null argument
    // is kept and throws on the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PasswordFragment instance) {
    // Null targets throw here before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<PasswordFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<TipInfoView> presenterProvider) {
    return new PasswordFragmentInjector(parentInjector, presenterProvider);
  }
}
