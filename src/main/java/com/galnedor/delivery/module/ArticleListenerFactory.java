/*
 * Exposes the ListSelectListener stored in an ArticleListenerModule as a Factory, rejecting a null
 * listener at lookup time.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.listener.ListSelectListener;
import dagger.internal.Factory;

public final class ArticleListenerFactory implements Factory<ListSelectListener> {
  private final ArticleListenerModule module;

  public ArticleListenerFactory(ArticleListenerModule module) {
    // Enforced only with assertions enabled, so a null module otherwise shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ListSelectListener get() {
    // Every call returns the same listener instance held by the module.
    ListSelectListener listener = module.provideListener();
    if (listener == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return listener;
  }

  public static Factory<ListSelectListener> create(ArticleListenerModule module) {
    return new ArticleListenerFactory(module);
  }
}
