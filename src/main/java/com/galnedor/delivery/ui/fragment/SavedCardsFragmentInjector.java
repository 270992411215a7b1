/*
 * Injects a SavedCardsFragment by running the base-fragment injector and then setting presenter
 * from an ErrorView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.ErrorView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SavedCardsFragmentInjector implements MembersInjector<SavedCardsFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<ErrorView> presenterProvider;

  public SavedCardsFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<ErrorView> presenterProvider) {
    // These null checks take effect only when assertions are enabled; otherwise a null argument is
    // stored and throws on first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SavedCardsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first; presenter is then assigned from the provider on each
    // call.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SavedCardsFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<ErrorView> presenterProvider) {
    return new SavedCardsFragmentInjector(parentInjector, presenterProvider);
  }
}
