/*
 * Exposes CategoriesFragmentModule.provideView as a Factory, giving every caller the one
 * BrowseView stored in the module.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.BrowseView;
import dagger.internal.Factory;

/**
 * Hands out the BrowseView that CategoriesFragmentModule was built with, never null.
 */
public final class CategoriesViewFactory implements Factory<BrowseView> {
  private final CategoriesFragmentModule module;

  public CategoriesViewFactory(CategoriesFragmentModule module) {
    // Checked only with assertions enabled; without them a null module is found at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BrowseView get() {
    BrowseView value = module.provideView();
    // Thrown when the module was constructed with a null BrowseView.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<BrowseView> create(CategoriesFragmentModule module) {
    return new CategoriesViewFactory(module);
  }
}
