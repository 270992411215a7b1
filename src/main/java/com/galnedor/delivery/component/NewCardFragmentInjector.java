/*
 * Declares the single inject entry point for a NewCardFragment instance.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.NewCardFragment;

public interface NewCardFragmentInjector {
  void inject(NewCardFragment fragment);
}
