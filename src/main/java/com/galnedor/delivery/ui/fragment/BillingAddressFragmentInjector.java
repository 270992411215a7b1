/*
 * Injects a BillingAddressFragment: the base-fragment injector runs, then presenter receives a
 * CardView from its provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.CardView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BillingAddressFragmentInjector implements MembersInjector<BillingAddressFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<CardView> presenterProvider;

  public BillingAddressFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<CardView> presenterProvider) {
    // Null checks here depend on assertions being enabled; if they are off, a null injector or
    // provider is kept and throws on first use.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BillingAddressFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent first, so base-fragment members exist before presenter is assigned.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory; equivalent to the constructor.
   */
  public static MembersInjector<BillingAddressFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<CardView> presenterProvider) {
    return new BillingAddressFragmentInjector(parentInjector, presenterProvider);
  }
}
