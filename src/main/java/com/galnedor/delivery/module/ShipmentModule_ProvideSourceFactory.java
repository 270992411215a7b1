/*
 * Provides the PackItemView stored in a ShipmentModule, reading it through getSource each time
 * get() is called.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.PackItemView;
import dagger.internal.Factory;

public final class ShipmentModule_ProvideSourceFactory implements Factory<PackItemView> {
  private final ShipmentModule module;

  public ShipmentModule_ProvideSourceFactory(ShipmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PackItemView get() {
    PackItemView source = module.getSource();
    // ShipmentModule stores a null view without checking, so it is only rejected here, at lookup.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<PackItemView> create(ShipmentModule module) {
    return new ShipmentModule_ProvideSourceFactory(module);
  }
}
