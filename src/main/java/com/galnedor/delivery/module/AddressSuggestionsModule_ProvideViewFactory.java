/*
 * Bridges a Provider of MapPresenter to a Factory of HomeView: get() pulls a presenter and passes
 * it through AddressSuggestionsModule.toPresenter, which changes only its static type.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.HomeView;
import com.galnedor.delivery.mvp.presenter2.MapPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a MapPresenter from the provider and returns it as HomeView.
 */
public final class AddressSuggestionsModule_ProvideViewFactory implements Factory<HomeView> {
  private final AddressSuggestionsModule module;
  /**
   * Whether repeated get() calls share one MapPresenter or create new ones is decided by this
   * provider, not by the factory.
   */
  private final Provider<MapPresenter> mapPresenterProvider;

  public AddressSuggestionsModule_ProvideViewFactory(AddressSuggestionsModule module, Provider<MapPresenter> mapPresenterProvider) {
    assert module != null;
    this.module = module;
    assert mapPresenterProvider != null;
    this.mapPresenterProvider = mapPresenterProvider;
  }

  @Override
  public HomeView get() {
    HomeView presenter = module.toPresenter(mapPresenterProvider.get());
    // toPresenter returns its argument, so this null check fires only when mapPresenterProvider
    // itself yields null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<HomeView> create(AddressSuggestionsModule module, Provider<MapPresenter> mapPresenterProvider) {
    return new AddressSuggestionsModule_ProvideViewFactory(module, mapPresenterProvider);
  }
}
