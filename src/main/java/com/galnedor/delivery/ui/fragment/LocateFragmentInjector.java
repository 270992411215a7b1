/*
 * Injects a LocateFragment by delegating to the base-fragment injector and then setting presenter
 * from a HomeView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.HomeView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocateFragmentInjector implements MembersInjector<LocateFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<HomeView> presenterProvider;

  public LocateFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<HomeView> presenterProvider) {
    // These null checks take effect only when assertions are enabled; otherwise a null argument is
    // stored and throws on first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LocateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first; presenter is fetched from the provider afterwards on each call.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LocateFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<HomeView> presenterProvider) {
    return new LocateFragmentInjector(parentInjector, presenterProvider);
  }
}
