/*
 * Injects an AddCardFragment: base-fragment members first, then presenter from a CardDetailView
 * provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.CardDetailView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddCardFragmentInjector implements MembersInjector<AddCardFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<CardDetailView> presenterProvider;

  public AddCardFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<CardDetailView> presenterProvider) {
    // These null checks take effect only with assertions enabled; otherwise a null injector or
    // provider is kept and throws on the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the parent injector first keeps the order superclass-then-subclass; presenter is
    // fetched from the provider on every injection.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AddCardFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<CardDetailView> presenterProvider) {
    return new AddCardFragmentInjector(parentInjector, presenterProvider);
  }
}
