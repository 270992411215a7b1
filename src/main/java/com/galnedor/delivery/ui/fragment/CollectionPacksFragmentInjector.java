/*
 * Injects a CollectionPacksFragment: the base-fragment injector runs, then presenter receives a
 * ListsView from its provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.ListsView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CollectionPacksFragmentInjector implements MembersInjector<CollectionPacksFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<ListsView> presenterProvider;

  public CollectionPacksFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<ListsView> presenterProvider) {
    // The asserts check for null only with assertions enabled; without them a null provider is
    // kept and fails when get() is called.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CollectionPacksFragment instance) {
    // Null targets are refused with a NullPointerException before the parent injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<CollectionPacksFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<ListsView> presenterProvider) {
    return new CollectionPacksFragmentInjector(parentInjector, presenterProvider);
  }
}
