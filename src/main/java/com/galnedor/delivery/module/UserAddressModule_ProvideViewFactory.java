/*
 * Serves CheckoutView, the presenter side. Each get() takes an AddressPresenter from the provider
 * and runs it through UserAddressModule.toPresenter, which returns the same object. The WizardView
 * comes from UserAddressModule_ProvideSourceFactory instead.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CheckoutView;
import com.galnedor.delivery.mvp.presenter2.AddressPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a AddressPresenter from the provider and returns it as CheckoutView.
 */
public final class UserAddressModule_ProvideViewFactory implements Factory<CheckoutView> {
  private final UserAddressModule module;
  private final Provider<AddressPresenter> addressPresenterProvider;

  public UserAddressModule_ProvideViewFactory(UserAddressModule module, Provider<AddressPresenter> addressPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null argument is stored and get()
    // fails later.
    assert module != null;
    this.module = module;
    assert addressPresenterProvider != null;
    this.addressPresenterProvider = addressPresenterProvider;
  }

  @Override
  public CheckoutView get() {
    CheckoutView presenter = module.toPresenter(addressPresenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<CheckoutView> create(UserAddressModule module, Provider<AddressPresenter> addressPresenterProvider) {
    return new UserAddressModule_ProvideViewFactory(module, addressPresenterProvider);
  }
}
