/*
 * Builds DrawerPresenter instances for the Dagger graph. Each get or create call pulls a view and
 * context from the providers, constructs the presenter, then lets the members injector fill its
 * injected fields. Nothing is cached, so every call yields a new presenter.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.CollectionView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawerPresenterFactory implements Factory<DrawerPresenter> {
  private final MembersInjector<DrawerPresenter> drawerPresenterMembersInjector;

  private final Provider<CollectionView> collectionViewProvider;

  private final Provider<Context> contextProvider;

  public DrawerPresenterFactory(
      MembersInjector<DrawerPresenter> drawerPresenterMembersInjector,
      Provider<CollectionView> collectionViewProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider surfaces
    // later, at the first create.
    assert drawerPresenterMembersInjector != null;
    this.drawerPresenterMembersInjector = drawerPresenterMembersInjector;
    assert collectionViewProvider != null;
    this.collectionViewProvider = collectionViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DrawerPresenter get() {
    return create();
  }

  public DrawerPresenter create() {
    DrawerPresenter instance =
        new DrawerPresenter(collectionViewProvider.get(), contextProvider.get());
    // Injection runs after the constructor returns, so injected fields such as api are still unset
    // inside the constructor.
    drawerPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only forwards its three arguments to the constructor.
   */
  public static Factory<DrawerPresenter> create(
      MembersInjector<DrawerPresenter> drawerPresenterMembersInjector,
      Provider<CollectionView> collectionViewProvider,
      Provider<Context> contextProvider) {
    return new DrawerPresenterFactory(
        drawerPresenterMembersInjector, collectionViewProvider, contextProvider);
  }
}
