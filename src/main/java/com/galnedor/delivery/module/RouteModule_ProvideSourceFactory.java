/*
 * Provides the FeaturedView held by a RouteModule, fetching it via getSource on every get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.FeaturedView;
import dagger.internal.Factory;

public final class RouteModule_ProvideSourceFactory implements Factory<FeaturedView> {
  private final RouteModule module;

  public RouteModule_ProvideSourceFactory(RouteModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeaturedView get() {
    FeaturedView source = module.getSource();
    // RouteModule does not check its argument, so a null view is first detected here at lookup.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<FeaturedView> create(RouteModule module) {
    return new RouteModule_ProvideSourceFactory(module);
  }
}
