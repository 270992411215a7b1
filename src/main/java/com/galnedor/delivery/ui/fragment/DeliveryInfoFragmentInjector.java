/*
 * Injects a DeliveryInfoFragment by running the base-fragment injector and then assigning
 * presenter from a CardListView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.CardListView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeliveryInfoFragmentInjector implements MembersInjector<DeliveryInfoFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<CardListView> presenterProvider;

  public DeliveryInfoFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<CardListView> presenterProvider) {
    // These asserts guard against null only when assertions are enabled; otherwise a null argument
    // is kept and throws on the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DeliveryInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent first, so superclass members are set before presenter; the provider is asked again on
    // every injection.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DeliveryInfoFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<CardListView> presenterProvider) {
    return new DeliveryInfoFragmentInjector(parentInjector, presenterProvider);
  }
}
