/*
 * Keeps the ListSelectListener passed at construction and returns it unchanged from
 * provideListener, which ArticleListenerFactory reads.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.listener.ListSelectListener;

public class ArticleListenerModule {
  private ListSelectListener listener;

  public ArticleListenerModule(ListSelectListener listener) {
    this.listener = listener;
  }

  public ListSelectListener provideListener() {
    return listener;
  }
}
