/*
 * Fills the injectable members of a SearchActivity. The BaseDrawerToolbarActivity members are
 * delegated to the superclass injector, and then mPresenter is set from an AmountView provider.
 * The static create method only forwards to the constructor, and injection into a null reference
 * throws before any work is done.
 */
package com.galnedor.delivery.ui.activity;

import com.galnedor.delivery.mvp.presenter.AmountView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final MembersInjector<BaseDrawerToolbarActivity> superInjector;
  private final Provider<AmountView> presenter;

  public SearchActivityMembersInjector(MembersInjector<BaseDrawerToolbarActivity> superInjector, Provider<AmountView> presenter) {  
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(SearchActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so base setup precedes the presenter assignment.
    superInjector.injectMembers(instance);
    // get() runs once per injection; the provider's scope controls whether the instance is shared.
    instance.mPresenter = presenter.get();
  }

  public static MembersInjector<SearchActivity> create(MembersInjector<BaseDrawerToolbarActivity> superInjector, Provider<AmountView> presenter) {  
      return new SearchActivityMembersInjector(superInjector, presenter);
  }
}
