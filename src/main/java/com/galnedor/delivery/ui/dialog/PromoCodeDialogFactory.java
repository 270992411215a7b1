/*
 * Supplies the injectable members of a PromoCodeDialog for Dagger. injectMembers delegates
 * inherited DialogFragment members to the parent injector, then sets the presenter field from the
 * RetryView provider.
 */
package com.galnedor.delivery.ui.dialog;

import android.support.v4.app.DialogFragment;

import com.galnedor.delivery.mvp.presenter.RetryView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PromoCodeDialogFactory implements MembersInjector<PromoCodeDialog> {
  private final MembersInjector<DialogFragment> membersInjector;

  private final Provider<RetryView> presenterProvider;

  public PromoCodeDialogFactory(
      MembersInjector<DialogFragment> membersInjector,
      Provider<RetryView> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromoCodeDialog instance) {
    // The null check comes before both injection steps, so a null dialog fails immediately with a
    // clear message instead of inside an injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PromoCodeDialog> create(
      MembersInjector<DialogFragment> membersInjector,
      Provider<RetryView> presenterProvider) {
    return new PromoCodeDialogFactory(membersInjector, presenterProvider);
  }

}
