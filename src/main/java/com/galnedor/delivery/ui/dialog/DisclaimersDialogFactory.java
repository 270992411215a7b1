/*
 * Supplies the injectable members of a DisclaimersDialog for Dagger. injectMembers first lets the
 * DialogFragment injector fill the inherited members, then stores a value from the BackView
 * provider in the dialog's presenter field.
 */
package com.galnedor.delivery.ui.dialog;

import android.support.v4.app.DialogFragment;

import com.galnedor.delivery.mvp.presenter.BackView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DisclaimersDialogFactory implements MembersInjector<DisclaimersDialog> {
  private final MembersInjector<DialogFragment> membersInjector;

  private final Provider<BackView> presenterProvider;

  public DisclaimersDialogFactory(
      MembersInjector<DialogFragment> membersInjector,
      Provider<BackView> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DisclaimersDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs before the presenter is assigned, so the superclass members are filled first. A
    // null instance is rejected just above with a NullPointerException and never reaches either
    // injector.
    membersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DisclaimersDialog> create(
      MembersInjector<DialogFragment> membersInjector,
      Provider<BackView> presenterProvider) {
    return new DisclaimersDialogFactory(membersInjector, presenterProvider);
  }

}
