/*
 * Wraps CartModule.provideView in a Factory so the PackListView given to CartModule can be
 * injected.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.PackListView;
import dagger.internal.Factory;

/**
 * Hands out the PackListView that CartModule was built with, never null.
 */
public final class CartViewFactory implements Factory<PackListView> {
  private final CartModule module;

  public CartViewFactory(CartModule module) {
    // Enforced only when assertions are on; otherwise a null module fails inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PackListView get() {
    PackListView value = module.provideView();
    // Thrown when CartModule was built with a null PackListView.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<PackListView> create(CartModule module) {
    return new CartViewFactory(module);
  }
}
