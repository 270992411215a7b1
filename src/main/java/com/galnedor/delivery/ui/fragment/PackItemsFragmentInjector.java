/*
 * Injects a PackItemsFragment: the base-fragment injector runs, then presenter receives a
 * ChoiceView from its provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.ChoiceView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PackItemsFragmentInjector implements MembersInjector<PackItemsFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<ChoiceView> presenterProvider;

  public PackItemsFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<ChoiceView> presenterProvider) {
    // The null checks apply only with assertions enabled; without them a null injector or provider
    // is stored and fails on first use.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PackItemsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent first so base members exist before presenter is set; the provider is queried on every
    // injection.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PackItemsFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<ChoiceView> presenterProvider) {
    return new PackItemsFragmentInjector(parentInjector, presenterProvider);
  }
}
