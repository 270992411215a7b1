/*
 * Fills a SignUpFragment's injectable fields. It first injects the BaseButterKnifeFragment members
 * through the parent injector, then sets the presenter field from a CardDetailsView provider.
 * create is the static factory for this injector.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.CardDetailsView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignUpFragmentMembersInjector implements MembersInjector<SignUpFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentMembersInjector;
  private final Provider<CardDetailsView> presenterProvider;

  public SignUpFragmentMembersInjector(MembersInjector<BaseButterKnifeFragment> parentMembersInjector, Provider<CardDetailsView> presenterProvider) {
    // These null checks run only when assertions are enabled; otherwise a null is stored and fails
    // later, when injectMembers uses it.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    if (instance == null) {
      // A null target is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentMembersInjector.injectMembers(instance);
    // One provider call per injection; the presenter field has package visibility, so code in this
    // package can assign it.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SignUpFragment> create(MembersInjector<BaseButterKnifeFragment> parentMembersInjector, Provider<CardDetailsView> presenterProvider) {  
      return new SignUpFragmentMembersInjector(parentMembersInjector, presenterProvider);
  }
}
