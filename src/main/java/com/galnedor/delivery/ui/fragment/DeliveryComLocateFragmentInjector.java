/*
 * Injects a DeliveryComLocateFragment: base-fragment members first, then presenter from a
 * HistoryView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.HistoryView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeliveryComLocateFragmentInjector implements MembersInjector<DeliveryComLocateFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<HistoryView> presenterProvider;

  public DeliveryComLocateFragmentInjector(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<HistoryView> presenterProvider) {
    // The null checks apply only with assertions enabled; without them a null injector or provider
    // is stored and fails on first use.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DeliveryComLocateFragment instance) {
    // A null fragment fails fast here, before the parent injector or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory; same arguments and preconditions as the constructor.
   */
  public static MembersInjector<DeliveryComLocateFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<HistoryView> presenterProvider) {
    return new DeliveryComLocateFragmentInjector(parentInjector, presenterProvider);
  }
}
