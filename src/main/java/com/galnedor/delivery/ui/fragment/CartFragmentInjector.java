/*
 * Injects a CartFragment by delegating to the base-fragment injector and then assigning presenter
 * from a TipView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.TipView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CartFragmentInjector implements MembersInjector<CartFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<TipView> presenterProvider;

  public CartFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<TipView> presenterProvider) {
    // These asserts guard against null only when assertions are enabled; otherwise a null argument
    // is kept and throws on the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection runs first; presenter is then fetched from the provider on each call.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CartFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<TipView> presenterProvider) {
    return new CartFragmentInjector(parentInjector, presenterProvider);
  }
}
