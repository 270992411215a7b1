/*
 * Declares one inject method that accepts a CategoryItemFragment instance.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.CategoryItemFragment;

public interface CategoryItemFragmentInjector {
  void inject(CategoryItemFragment fragment);
}
