/*
 * Stores a LocationView for AddressSuggestionsModule_ProvideSourceFactory and lets a MapPresenter
 * be handed out under its HomeView type.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.HomeView;
import com.galnedor.delivery.mvp.presenter2.MapPresenter;
import com.galnedor.delivery.mvp.view.LocationView;

/**
 * Holds one LocationView. toPresenter returns the MapPresenter itself, typed as HomeView.
 */
public class AddressSuggestionsModule {

  private LocationView source;

  public AddressSuggestionsModule(LocationView source) {
    this.source = source;
  }

  public LocationView getSource() {
    return source;
  }

  /**
   * Compiles only because MapPresenter is a HomeView subtype; the argument itself is returned, not
   * a wrapper.
   */
  public HomeView toPresenter(MapPresenter presenter) {
    return presenter;
  }
}
