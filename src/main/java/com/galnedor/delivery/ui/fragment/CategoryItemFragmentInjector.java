/*
 * Injects a CategoryItemFragment by running the base-fragment injector and then setting presenter
 * from a PriceView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.PriceView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryItemFragmentInjector implements MembersInjector<CategoryItemFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<PriceView> presenterProvider;

  public CategoryItemFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<PriceView> presenterProvider) {
    // These null checks take effect only when assertions are enabled; otherwise a null argument is
    // stored and throws on first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CategoryItemFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent injection comes first so superclass members are in place; presenter is assigned from
    // the provider afterwards.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CategoryItemFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<PriceView> presenterProvider) {
    return new CategoryItemFragmentInjector(parentInjector, presenterProvider);
  }
}
