/*
 * Creates MapPresenter for dependency injection: get() takes a LocationView, a Context and an
 * Activity from their providers in that order and constructs the presenter, whose constructor
 * already starts connecting its GoogleApiClient. It then lets the members injector set the api
 * field. Every get() therefore builds a new presenter with its own client and Timer.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.app.Activity;
import android.content.Context;

import com.galnedor.delivery.mvp.view.LocationView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a MapPresenter from the providers, then injects its api field.
 */
public final class MapPresenterFactory implements Factory<MapPresenter> {
  private final MembersInjector<MapPresenter> membersInjector;
  private final Provider<LocationView> viewProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Activity> activityProvider;

  public MapPresenterFactory(
      MembersInjector<MapPresenter> membersInjector,
      Provider<LocationView> viewProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MapPresenter get() {
    MapPresenter instance = new MapPresenter(viewProvider.get(), contextProvider.get(), activityProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MapPresenter> create(
      MembersInjector<MapPresenter> membersInjector,
      Provider<LocationView> viewProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider) {
    return new MapPresenterFactory(membersInjector, viewProvider, contextProvider, activityProvider);
  }
}
