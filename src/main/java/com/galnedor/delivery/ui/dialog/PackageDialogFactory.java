/*
 * Supplies the injectable members of a PackageDialog for Dagger. injectMembers delegates inherited
 * DialogFragment members to the parent injector, then sets the presenter field from the ItemsView
 * provider.
 */
package com.galnedor.delivery.ui.dialog;

import android.support.v4.app.DialogFragment;

import com.galnedor.delivery.mvp.presenter.ItemsView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PackageDialogFactory implements MembersInjector<PackageDialog> {
  private final MembersInjector<DialogFragment> membersInjector;

  private final Provider<ItemsView> presenterProvider;

  public PackageDialogFactory(
      MembersInjector<DialogFragment> membersInjector,
      Provider<ItemsView> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PackageDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * This static entry point only wraps the constructor. It caches nothing, so each call returns a
   * new injector around the same two arguments.
   */
  public static MembersInjector<PackageDialog> create(
      MembersInjector<DialogFragment> membersInjector,
      Provider<ItemsView> presenterProvider) {
    return new PackageDialogFactory(membersInjector, presenterProvider);
  }

}
