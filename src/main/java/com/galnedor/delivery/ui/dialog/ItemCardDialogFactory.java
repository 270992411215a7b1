/*
 * Supplies the injectable members of an ItemCardDialog for Dagger. injectMembers delegates
 * inherited DialogFragment members to the parent injector, then sets the presenter field from the
 * OptionsView provider.
 */
package com.galnedor.delivery.ui.dialog;

import android.support.v4.app.DialogFragment;

import com.galnedor.delivery.mvp.presenter.OptionsView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ItemCardDialogFactory implements MembersInjector<ItemCardDialog> {
  private final MembersInjector<DialogFragment> membersInjector;

  private final Provider<OptionsView> presenterProvider;

  public ItemCardDialogFactory(
      MembersInjector<DialogFragment> membersInjector,
      Provider<OptionsView> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ItemCardDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // get() is called on every injection. Whether two dialogs share one presenter therefore
    // depends on how the provider is scoped, not on this class.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ItemCardDialog> create(
      MembersInjector<DialogFragment> membersInjector,
      Provider<OptionsView> presenterProvider) {
    return new ItemCardDialogFactory(membersInjector, presenterProvider);
  }

}
