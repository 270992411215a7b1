/*
 * Declares the single method used to inject a DeliveryInfoFragment.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.DeliveryInfoFragment;

public interface DeliveryInfoFragmentInjector {
  void inject(DeliveryInfoFragment fragment);
}
