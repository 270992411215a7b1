/*
 * Declares the single entry point for injecting a FeaturedSelectionActivity.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.activity.FeaturedSelectionActivity;

public interface FeaturedSelectionActivityInjector {
  void inject(FeaturedSelectionActivity activity);
}
