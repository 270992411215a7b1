/*
 * Declares one inject entry point that accepts a DeliveryComLocateFragment.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.DeliveryComLocateFragment;

public interface DeliveryComLocateFragmentInjector {
  void inject(DeliveryComLocateFragment fragment);
}
