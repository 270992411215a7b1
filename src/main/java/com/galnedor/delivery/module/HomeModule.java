/*
 * Keeps a CollectionView for HomeViewFactory and lets HomePresenterFactory hand out a
 * DrawerPresenter as an EmptyStateView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.EmptyStateView;
import com.galnedor.delivery.mvp.presenter2.DrawerPresenter;
import com.galnedor.delivery.mvp.view.CollectionView;

/**
 * Holds one CollectionView. providePresenter returns the DrawerPresenter itself, typed as EmptyStateView.
 */
public class HomeModule {

  private CollectionView view;

  public HomeModule(CollectionView view) {
    this.view = view;
  }

  public CollectionView provideView() {
    return view;
  }

  /**
   * Compiles only because DrawerPresenter is an EmptyStateView subtype; the argument itself is
   * returned.
   */
  public EmptyStateView providePresenter(DrawerPresenter presenter) {
    return presenter;
  }
}
