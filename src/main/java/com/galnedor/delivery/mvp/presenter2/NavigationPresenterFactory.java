/*
 * Dagger factory for NavigationDrawerPresenter. Each get() builds a new presenter from the view
 * provider, then lets the members injector set its apiService and context fields.
 */
package com.galnedor.delivery.mvp.presenter2;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationPresenterFactory implements Factory<NavigationDrawerPresenter> {

  private final MembersInjector<NavigationDrawerPresenter> membersInjector;
  private final Provider<com.galnedor.delivery.mvp.view.DrawerView> viewProvider;
  
  
  public NavigationPresenterFactory(MembersInjector<NavigationDrawerPresenter> membersInjector,
      Provider<com.galnedor.delivery.mvp.view.DrawerView> viewProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public NavigationDrawerPresenter get() {
    return createPresenter();
  }
  
  public NavigationDrawerPresenter createPresenter() {
    // The constructor takes only the view, so the presenter has no API service or context until
    // the next line injects them.
    NavigationDrawerPresenter navigationDrawerPresenter = new NavigationDrawerPresenter(viewProvider.get());
    membersInjector.injectMembers(navigationDrawerPresenter);
    return navigationDrawerPresenter;
  }

  /**
   * Static entry point that wraps the constructor and returns the Factory interface type.
   */
  public static Factory<NavigationDrawerPresenter> create(MembersInjector<NavigationDrawerPresenter> membersInjector,
      Provider<com.galnedor.delivery.mvp.view.DrawerView> viewProvider) {  
    return new NavigationPresenterFactory(membersInjector, viewProvider);
  }
}
