/*
 * Injects a NewCardFragment by running the base-fragment injector and then setting presenter from
 * a CardSaveView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.CardSaveView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewCardFragmentInjector implements MembersInjector<NewCardFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<CardSaveView> presenterProvider;

  public NewCardFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<CardSaveView> presenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // throws a NullPointerException on first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes first; presenter then takes the provider's current get() result.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<NewCardFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<CardSaveView> presenterProvider) {
    return new NewCardFragmentInjector(parentInjector, presenterProvider);
  }
}
