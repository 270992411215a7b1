/*
 * Wraps HomeModule.provideView in a Factory so the CollectionView given to HomeModule can be
 * injected.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.CollectionView;
import dagger.internal.Factory;

/**
 * Hands out the CollectionView that HomeModule was built with, never null.
 */
public final class HomeViewFactory implements Factory<CollectionView> {
  private final HomeModule module;

  public HomeViewFactory(HomeModule module) {
    // An assertion only; with assertions off a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CollectionView get() {
    CollectionView value = module.provideView();
    // Thrown when HomeModule was built with a null CollectionView.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<CollectionView> create(HomeModule module) {
    return new HomeViewFactory(module);
  }
}
