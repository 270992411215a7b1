/*
 * Hands SearchViewModule's CartItemsView to Dagger, calling provideView anew on each get(); create
 * just wraps the constructor.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.CartItemsView;
import dagger.internal.Factory;

/**
 * Hands out the CartItemsView that SearchViewModule was built with, never null.
 */
public final class SearchViewModule_ProvideViewFactory implements Factory<CartItemsView> {
  private final SearchViewModule module;

  public SearchViewModule_ProvideViewFactory(SearchViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CartItemsView get() {
    CartItemsView value = module.provideView();
    // SearchViewModule accepts a null view at construction; this check turns it into a
    // NullPointerException at injection time.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<CartItemsView> create(SearchViewModule module) {
    return new SearchViewModule_ProvideViewFactory(module);
  }
}
