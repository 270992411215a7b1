/*
 * Returned by BillingAddressComponent's builder; exposes only BillingAddressFragment injection to
 * callers.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.BillingAddressFragment;

public interface BillingAddressFragmentInjector {
  void inject(BillingAddressFragment fragment);
}
