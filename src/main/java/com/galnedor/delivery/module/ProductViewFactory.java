/*
 * Wraps ProductModule.provideView as a Dagger Factory; each get() reads the module's view again
 * and keeps no copy of its own.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.AddressMatchView;
import dagger.internal.Factory;

/**
 * Hands out the AddressMatchView that ProductModule was built with, never null.
 */
public final class ProductViewFactory implements Factory<AddressMatchView> {
  private final ProductModule module;

  public ProductViewFactory(ProductModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AddressMatchView get() {
    AddressMatchView value = module.provideView();
    // A null from provideView becomes a NullPointerException here rather than reaching the caller.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<AddressMatchView> create(ProductModule module) {
    return new ProductViewFactory(module);
  }
}
