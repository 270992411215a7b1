/*
 * Declares inject overloads for BrowseFragment and CategoriesFragment, chosen by the argument's
 * static type.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.BrowseFragment;
import com.galnedor.delivery.ui.fragment.CategoriesFragment;

public interface BrowseCategoriesInjector {
  void inject(BrowseFragment fragment);

  void inject(CategoriesFragment fragment);
}
