/*
 * Injects an AddAddressFragment by running the base-fragment injector and then assigning presenter
 * from a HomeView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.HomeView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddAddressFragmentInjector implements MembersInjector<AddAddressFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<HomeView> presenterProvider;

  public AddAddressFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<HomeView> presenterProvider) {
    // The asserts check for null only when assertions are enabled; without them a null provider
    // fails later, when get() is called on it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddAddressFragment instance) {
    // A null target is rejected before the parent injector sees it, so no partial injection
    // happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory matching the constructor.
   */
  public static MembersInjector<AddAddressFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<HomeView> presenterProvider) {
    return new AddAddressFragmentInjector(parentInjector, presenterProvider);
  }
}
