/*
 * Hands Dagger the ItemListView stored in a ReviewModule, calling getSource again on each get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.ItemListView;
import dagger.internal.Factory;

public final class ReviewModule_ProvideSourceFactory implements Factory<ItemListView> {
  private final ReviewModule module;

  public ReviewModule_ProvideSourceFactory(ReviewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ItemListView get() {
    ItemListView source = module.getSource();
    // ReviewModule keeps whatever it was constructed with, including null, so this check is where
    // a missing view is caught.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<ItemListView> create(ReviewModule module) {
    return new ReviewModule_ProvideSourceFactory(module);
  }
}
