/*
 * Type returned by AddCardComponent's builder, exposing only AddCardFragment injection.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.AddCardFragment;

public interface AddCardFragmentInjector {
  void inject(AddCardFragment fragment);
}
