/*
 * Provides the ToggleView stored in a CartModule2, reading it via getSource each time get() runs.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.ToggleView;
import dagger.internal.Factory;

public final class CartModule_ProvideSourceFactory implements Factory<ToggleView> {
  private final CartModule2 module;

  public CartModule_ProvideSourceFactory(CartModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ToggleView get() {
    ToggleView source = module.getSource();
    // CartModule2 accepts a null view without complaint, so the null is caught only here, when a
    // dependent object is first built.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<ToggleView> create(CartModule2 module) {
    return new CartModule_ProvideSourceFactory(module);
  }
}
