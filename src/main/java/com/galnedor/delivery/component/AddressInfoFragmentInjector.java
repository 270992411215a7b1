/*
 * Declares a single inject entry point that takes an AddressInfoFragment.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.AddressInfoFragment;

public interface AddressInfoFragmentInjector {
  void inject(AddressInfoFragment fragment);
}
