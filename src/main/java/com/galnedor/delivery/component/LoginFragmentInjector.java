/*
 * Declares the single method used to inject a LoginFragment.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.LoginFragment;

public interface LoginFragmentInjector {
  void inject(LoginFragment fragment);
}
