/*
 * Declares the single inject entry point for a SignUpFragment instance.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.SignUpFragment;

public interface SignUpFragmentInjector {
  void inject(SignUpFragment fragment);
}
