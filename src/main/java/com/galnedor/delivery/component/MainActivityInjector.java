/*
 * Declares one inject method whose argument is a MainActivity.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.activity.MainActivity;

public interface MainActivityInjector {
  void inject(MainActivity activity);
}
