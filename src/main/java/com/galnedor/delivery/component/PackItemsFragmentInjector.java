/*
 * Declares one inject method that accepts a PackItemsFragment instance.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.PackItemsFragment;

public interface PackItemsFragmentInjector {
  void inject(PackItemsFragment fragment);
}
