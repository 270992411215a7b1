/*
 * Injects a CardInfoFragment: base-fragment members first, then presenter from a PagerView
 * provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.PagerView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CardInfoFragmentInjector implements MembersInjector<CardInfoFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<PagerView> presenterProvider;

  public CardInfoFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<PagerView> presenterProvider) {
    // The null checks apply only with assertions enabled; without them a null provider is stored
    // and fails when get() is called.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CardInfoFragment instance) {
    // A null fragment is rejected before the parent injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<CardInfoFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<PagerView> presenterProvider) {
    return new CardInfoFragmentInjector(parentInjector, presenterProvider);
  }
}
