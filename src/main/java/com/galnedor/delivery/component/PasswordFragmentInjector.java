/*
 * Declares one inject method that takes a PasswordFragment as its argument.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.PasswordFragment;

public interface PasswordFragmentInjector {
  void inject(PasswordFragment fragment);
}
