/*
 * Injects dependencies into an AddAddressFormFragment: the base-fragment injector runs first, then
 * presenter is set from a LocationSearchView provider and addressPresenter from a CheckoutView
 * provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.CheckoutView;
import com.galnedor.delivery.mvp.presenter.LocationSearchView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddAddressFormFragmentInjector implements MembersInjector<AddAddressFormFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<LocationSearchView> presenterProvider;
  private final Provider<CheckoutView> dataProvider;

  public AddAddressFormFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
                                        Provider<LocationSearchView> presenterProvider, Provider<CheckoutView> dataProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // and surfaces as a NullPointerException on the first injectMembers call.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(AddAddressFormFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before the subclass fields; each get() call below asks its
    // provider anew, so whether objects are shared depends on how the providers were built.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.addressPresenter = dataProvider.get();
  }

  public static MembersInjector<AddAddressFormFragment> create(MembersInjector<BaseButterKnifeFragment> parentInjector,
                                                                 Provider<LocationSearchView> presenterProvider, Provider<CheckoutView> dataProvider) {
    return new AddAddressFormFragmentInjector(parentInjector, presenterProvider, dataProvider);
  }
}
