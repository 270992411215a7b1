/*
 * Dagger factory for PackPresenter. Every get or create call takes a list view and context from
 * its providers, builds the presenter, then runs the members injector on it, so no instance is
 * shared between calls.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.PackListView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackPresenterFactory implements Factory<PackPresenter> {
  private final MembersInjector<PackPresenter> packPresenterMembersInjector;

  private final Provider<PackListView> packListViewProvider;

  private final Provider<Context> contextProvider;

  public PackPresenterFactory(
      MembersInjector<PackPresenter> packPresenterMembersInjector,
      Provider<PackListView> packListViewProvider,
      Provider<Context> contextProvider) {
    // Active only with assertions enabled; without them a null provider shows up at the first
    // create.
    assert packPresenterMembersInjector != null;
    this.packPresenterMembersInjector = packPresenterMembersInjector;
    assert packListViewProvider != null;
    this.packListViewProvider = packListViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackPresenter get() {
    return create();
  }

  public PackPresenter create() {
    PackPresenter instance =
        new PackPresenter(packListViewProvider.get(), contextProvider.get());
    // The api field is set only here, after the constructor has returned.
    packPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static factory method that just wraps the constructor with the same three arguments.
   */
  public static Factory<PackPresenter> create(
      MembersInjector<PackPresenter> packPresenterMembersInjector,
      Provider<PackListView> packListViewProvider,
      Provider<Context> contextProvider) {
    return new PackPresenterFactory(
        packPresenterMembersInjector, packListViewProvider, contextProvider);
  }
}
