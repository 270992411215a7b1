/*
 * Declares one inject entry point that accepts a ReviewFragment.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.ReviewFragment;

public interface ReviewFragmentInjector {
  void inject(ReviewFragment fragment);
}
