/*
 * Declares one inject method that accepts a FeaturedArticleActivity instance.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.activity.FeaturedArticleActivity;

public interface FeaturedArticleActivityInjector {
  void inject(FeaturedArticleActivity activity);
}
