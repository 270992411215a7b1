/*
 * Declares one inject method whose argument is a SearchActivity.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.activity.SearchActivity;

public interface SearchActivityInjector {
  void inject(SearchActivity activity);
}
