/*
 * Supplies SignUpModule's ProductDetailView to Dagger, reading provideView on every get() rather
 * than caching it.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.ProductDetailView;
import dagger.internal.Factory;

/**
 * Hands out the ProductDetailView that SignUpModule was built with, never null.
 */
public final class SignUpModule_ProvideViewFactory implements Factory<ProductDetailView> {
  private final SignUpModule module;

  public SignUpModule_ProvideViewFactory(SignUpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProductDetailView get() {
    ProductDetailView value = module.provideView();
    // A null view passed to the SignUpModule constructor is stored without complaint and is first
    // rejected here.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ProductDetailView> create(SignUpModule module) {
    return new SignUpModule_ProvideViewFactory(module);
  }
}
