/*
 * Keeps a PackListView for CartViewFactory and lets CartPresenterFactory expose a PackPresenter as
 * a ListsView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ListsView;
import com.galnedor.delivery.mvp.presenter2.PackPresenter;
import com.galnedor.delivery.mvp.view.PackListView;

/**
 * Holds one PackListView. providePresenter returns the PackPresenter itself, typed as ListsView.
 */
public class CartModule {

  private PackListView view;

  public CartModule(PackListView view) {
    this.view = view;
  }

  public PackListView provideView() {
    return view;
  }

  /**
   * Compiles only because PackPresenter is a ListsView subtype; the argument is returned as is.
   */
  public ListsView providePresenter(PackPresenter presenter) {
    return presenter;
  }
}
