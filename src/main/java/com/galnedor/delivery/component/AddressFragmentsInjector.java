/*
 * Declares member injection for AddAddressFragment and LocateFragment, one inject overload for
 * each fragment type.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.AddAddressFragment;
import com.galnedor.delivery.ui.fragment.LocateFragment;

public interface AddressFragmentsInjector {

    void inject(AddAddressFragment fragment);

    void inject(LocateFragment fragment);
}
