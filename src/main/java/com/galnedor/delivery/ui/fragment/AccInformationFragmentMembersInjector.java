/*
 * Fills the injectable fields of an AccInformationFragment. It first injects the members declared
 * by its BaseButterKnifeFragment parent, through the parent injector. It then sets its presenter
 * field from a ProfileView provider. The static create method builds an injector from those two
 * collaborators.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.ProfileView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccInformationFragmentMembersInjector implements MembersInjector<AccInformationFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentMembersInjector;
  private final Provider<ProfileView> presenterProvider;

  public AccInformationFragmentMembersInjector(MembersInjector<BaseButterKnifeFragment> parentMembersInjector, Provider<ProfileView> presenterProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null is stored
    // and fails later, when injectMembers uses it.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccInformationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass's own field, following the class
    // hierarchy from the top down.
    parentMembersInjector.injectMembers(instance);
    // The provider is called on every injection, so each fragment gets whatever instance the
    // provider yields at that moment.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AccInformationFragment> create(MembersInjector<BaseButterKnifeFragment> parentMembersInjector, Provider<ProfileView> presenterProvider) {  
      return new AccInformationFragmentMembersInjector(parentMembersInjector, presenterProvider);
  }
}
