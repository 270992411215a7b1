/*
 * Fills the injectable members of a FeaturedSelectionActivity. The superclass injector first fills
 * whatever BaseDrawerToolbarActivity declares, and then the presenter field is assigned from a
 * ConfirmView provider. The static create method only wraps the constructor, and injectMembers
 * rejects a null instance before touching either dependency.
 */
package com.galnedor.delivery.ui.activity;

import com.galnedor.delivery.mvp.presenter.ConfirmView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedSelectionActivityMembersInjector implements MembersInjector<FeaturedSelectionActivity> {
  private final MembersInjector<BaseDrawerToolbarActivity> superInjector;
  private final Provider<ConfirmView> presenter;

  public FeaturedSelectionActivityMembersInjector(MembersInjector<BaseDrawerToolbarActivity> superInjector, Provider<ConfirmView> presenter) {  
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(FeaturedSelectionActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled before the subclass field, so the order matches construction from
    // superclass down.
    superInjector.injectMembers(instance);
    // The provider is asked once per injection; its scope decides whether instances share a
    // presenter.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<FeaturedSelectionActivity> create(MembersInjector<BaseDrawerToolbarActivity> superInjector, Provider<ConfirmView> presenter) {  
      return new FeaturedSelectionActivityMembersInjector(superInjector, presenter);
  }
}
