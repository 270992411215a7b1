/*
 * Declares the single inject method for a DeliveryComActivity instance.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.activity.DeliveryComActivity;

public interface DeliveryComActivityInjector {
  void inject(DeliveryComActivity activity);
}
