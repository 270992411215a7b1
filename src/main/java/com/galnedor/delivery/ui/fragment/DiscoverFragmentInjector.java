/*
 * Injects a DiscoverFragment: the base-fragment injector runs, then presenter receives an
 * EmptyStateView from its provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.EmptyStateView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DiscoverFragmentInjector implements MembersInjector<DiscoverFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<EmptyStateView> presenterProvider;

  public DiscoverFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<EmptyStateView> presenterProvider) {
    // The asserts only run with assertions enabled; without them a null injector or provider is
    // stored and fails when injectMembers uses it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    // Null targets throw before any member is touched, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<DiscoverFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<EmptyStateView> presenterProvider) {
    return new DiscoverFragmentInjector(parentInjector, presenterProvider);
  }
}
