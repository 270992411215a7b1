/*
 * Declares the single inject entry point for a DiscoverFragment instance.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.DiscoverFragment;

public interface DiscoverFragmentInjector {
  void inject(DiscoverFragment fragment);
}
