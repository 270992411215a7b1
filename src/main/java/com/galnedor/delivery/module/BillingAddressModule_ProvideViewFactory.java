/*
 * Turns BillingAddressModule.provideView into a Factory, giving every caller the single
 * AddressFormView the module was built with.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.AddressFormView;
import dagger.internal.Factory;

/**
 * Hands out the AddressFormView that BillingAddressModule was built with, never null.
 */
public final class BillingAddressModule_ProvideViewFactory implements Factory<AddressFormView> {
  private final BillingAddressModule module;

  public BillingAddressModule_ProvideViewFactory(BillingAddressModule module) {
    // Checked only with assertions enabled; without them a null module is caught only when get()
    // dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public AddressFormView get() {
    AddressFormView value = module.provideView();
    // Thrown when the module was constructed with a null AddressFormView.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<AddressFormView> create(BillingAddressModule module) {
    return new BillingAddressModule_ProvideViewFactory(module);
  }
}
