/*
 * CartComponent's builder returns this type, so callers can only inject a CartFragment.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.CartFragment;

public interface CartFragmentInjector {
  void inject(CartFragment fragment);
}
