/*
 * Declares the single method used to inject a SavedCardsFragment.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.SavedCardsFragment;

public interface SavedCardsFragmentInjector {
  void inject(SavedCardsFragment fragment);
}
