/*
 * Serves the module's TitleView to Dagger; every get() reads SavedCardsModule.provideView again
 * instead of keeping its own copy.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.TitleView;
import dagger.internal.Factory;

/**
 * Hands out the TitleView that SavedCardsModule was built with, never null.
 */
public final class SavedCardsModule_ProvideViewFactory implements Factory<TitleView> {
  private final SavedCardsModule module;

  public SavedCardsModule_ProvideViewFactory(SavedCardsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TitleView get() {
    TitleView value = module.provideView();
    // The module takes any view, null included, so this is where a missing view is first caught,
    // as a NullPointerException with a fixed message.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<TitleView> create(SavedCardsModule module) {
    return new SavedCardsModule_ProvideViewFactory(module);
  }
}
