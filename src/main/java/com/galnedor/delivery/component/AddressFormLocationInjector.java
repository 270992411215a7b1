/*
 * Declares two inject overloads, for AddAddressFormFragment and LocationFragment; Java selects one
 * by argument type.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.AddAddressFormFragment;
import com.galnedor.delivery.ui.fragment.LocationFragment;

public interface AddressFormLocationInjector {
  void inject(AddAddressFormFragment fragment);

  void inject(LocationFragment fragment);
}
