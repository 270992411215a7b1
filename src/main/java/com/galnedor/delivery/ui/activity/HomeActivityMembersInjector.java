/*
 * Fills the injectable members of a HomeActivity. It delegates the BaseDrawerToolbarActivity
 * members to the superclass injector and then sets mPresenter from a ToolbarView provider. The
 * static create method is the factory entry point, and it builds the same injector as the
 * constructor. A null instance is rejected before either step runs.
 */
package com.galnedor.delivery.ui.activity;

import com.galnedor.delivery.mvp.presenter.ToolbarView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final MembersInjector<BaseDrawerToolbarActivity> superInjector;
  private final Provider<ToolbarView> mPresenterProvider;

  public HomeActivityMembersInjector(MembersInjector<BaseDrawerToolbarActivity> superInjector, Provider<ToolbarView> mPresenterProvider) {  
    assert superInjector != null;
    this.superInjector = superInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members come first, so drawer and toolbar dependencies exist before the presenter
    // is assigned.
    superInjector.injectMembers(instance);
    // One get() per injection; sharing across activities depends on how the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<HomeActivity> create(MembersInjector<BaseDrawerToolbarActivity> superInjector, Provider<ToolbarView> mPresenterProvider) {  
      return new HomeActivityMembersInjector(superInjector, mPresenterProvider);
  }
}
