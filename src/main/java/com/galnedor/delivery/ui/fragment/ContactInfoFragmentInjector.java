/*
 * Injects a ContactInfoFragment by delegating base-fragment members to the parent injector and
 * then setting presenter from a PhoneEditContract provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.PhoneEditContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContactInfoFragmentInjector implements MembersInjector<ContactInfoFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<PhoneEditContract> presenterProvider;

  public ContactInfoFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<PhoneEditContract> presenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // throws a NullPointerException on first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ContactInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members first; presenter then takes whatever the provider's get() returns on this
    // call.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ContactInfoFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<PhoneEditContract> presenterProvider) {
    return new ContactInfoFragmentInjector(parentInjector, presenterProvider);
  }
}
