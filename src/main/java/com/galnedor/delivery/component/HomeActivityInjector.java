/*
 * Declares the single inject method for a HomeActivity instance.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.activity.HomeActivity;

public interface HomeActivityInjector {
  void inject(HomeActivity activity);
}
