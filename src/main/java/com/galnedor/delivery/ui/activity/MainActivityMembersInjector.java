/*
 * Fills the injectable members of a MainActivity. It uses the same two-step pattern as the other
 * activity injectors: superclass members through the BaseDrawerToolbarActivity injector, then
 * mPresenter from a ToolbarView provider. The static create method returns a new injector around
 * both dependencies, and a null target throws NullPointerException immediately.
 */
package com.galnedor.delivery.ui.activity;

import com.galnedor.delivery.mvp.presenter.ToolbarView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseDrawerToolbarActivity> superInjector;
  private final Provider<ToolbarView> presenterProvider;

  public MainActivityMembersInjector(MembersInjector<BaseDrawerToolbarActivity> superInjector, Provider<ToolbarView> presenterProvider) {  
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before the subclass's own, keeping the base class ready first.
    superInjector.injectMembers(instance);
    // The provider is queried on every injection; its scope decides whether the presenter is
    // reused.
    instance.mPresenter = presenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(MembersInjector<BaseDrawerToolbarActivity> superInjector, Provider<ToolbarView> presenterProvider) {  
      return new MainActivityMembersInjector(superInjector, presenterProvider);
  }
}
