/*
 * Turns a Provider of DrawerPresenter into a Factory of EmptyStateView, so code asking for an
 * EmptyStateView gets the DrawerPresenter via HomeModule.providePresenter.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.EmptyStateView;
import com.galnedor.delivery.mvp.presenter2.DrawerPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a DrawerPresenter from the provider and returns it as EmptyStateView.
 */
public final class HomePresenterFactory implements Factory<EmptyStateView> {
  private final HomeModule module;
  /**
   * Each get() asks this provider afresh; the factory caches nothing, so sharing of the presenter
   * depends on the provider.
   */
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public HomePresenterFactory(HomeModule module, Provider<DrawerPresenter> drawerPresenterProvider) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
  }

  @Override
  public EmptyStateView get() {
    EmptyStateView presenter = module.providePresenter(drawerPresenterProvider.get());
    // providePresenter returns its argument, so this fires only on a null from
    // drawerPresenterProvider.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<EmptyStateView> create(HomeModule module, Provider<DrawerPresenter> drawerPresenterProvider) {
    return new HomePresenterFactory(module, drawerPresenterProvider);
  }
}
