/*
 * Hands out the DetailsView kept by an OrderModule2, calling getSource anew on each get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.DetailsView;
import dagger.internal.Factory;

public final class OrderModule_ProvideSourceFactory implements Factory<DetailsView> {
  private final OrderModule2 module;

  public OrderModule_ProvideSourceFactory(OrderModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DetailsView get() {
    DetailsView source = module.getSource();
    // OrderModule2 stores a null view without checking, so the failure shows up here at lookup
    // time instead.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<DetailsView> create(OrderModule2 module) {
    return new OrderModule_ProvideSourceFactory(module);
  }
}
