/*
 * Exposes SearchModule's TapView to Dagger, reading provideView on every get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.TapView;
import dagger.internal.Factory;

/**
 * Hands out the TapView that SearchModule was built with, never null.
 */
public final class SearchViewFactory implements Factory<TapView> {
  private final SearchModule module;

  public SearchViewFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TapView get() {
    TapView value = module.provideView();
    // SearchModule stores whatever it was given, so a null view reaches this check and ends as a
    // NullPointerException.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<TapView> create(SearchModule module) {
    return new SearchViewFactory(module);
  }
}
