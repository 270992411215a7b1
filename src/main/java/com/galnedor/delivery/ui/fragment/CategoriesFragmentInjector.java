/*
 * Injects a CategoriesFragment: base-fragment members first, then presenter from a RefreshView
 * provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.RefreshView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoriesFragmentInjector implements MembersInjector<CategoriesFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<RefreshView> presenterProvider;

  public CategoriesFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<RefreshView> presenterProvider) {
    // The asserts only run with assertions enabled; without them a null injector or provider is
    // stored and fails when injectMembers uses it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    // A null target throws here, before any injection, so nothing is half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory; same arguments and preconditions as the constructor.
   */
  public static MembersInjector<CategoriesFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<RefreshView> presenterProvider) {
    return new CategoriesFragmentInjector(parentInjector, presenterProvider);
  }
}
