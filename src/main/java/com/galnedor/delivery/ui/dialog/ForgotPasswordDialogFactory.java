/*
 * Supplies the injectable members of a ForgotPasswordDialog for Dagger. injectMembers lets the
 * DialogFragment injector fill the inherited members, then sets the dialog's presenter field from
 * the PasswordResetView provider.
 */
package com.galnedor.delivery.ui.dialog;

import android.support.v4.app.DialogFragment;

import com.galnedor.delivery.mvp.presenter.PasswordResetView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ForgotPasswordDialogFactory implements MembersInjector<ForgotPasswordDialog> {
  private final MembersInjector<DialogFragment> membersInjector;

  private final Provider<PasswordResetView> presenterProvider;

  public ForgotPasswordDialogFactory(
      MembersInjector<DialogFragment> membersInjector,
      Provider<PasswordResetView> presenterProvider) {
    // The asserts only run when Java assertions are enabled. With assertions off, a null argument
    // is stored here and only fails later, when injectMembers calls into it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ForgotPasswordDialog> create(
      MembersInjector<DialogFragment> membersInjector,
      Provider<PasswordResetView> presenterProvider) {
    return new ForgotPasswordDialogFactory(membersInjector, presenterProvider);
  }

}
