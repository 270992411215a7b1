/*
 * Supplies a ProfileView by taking a ProfileUpdatePresenter from the injected provider and passing
 * it to SettingsModule.providePresenter on every get(). Nothing is cached here, so repeated calls
 * yield a shared object only if the module or provider makes them do so.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ProfileView;
import com.galnedor.delivery.mvp.presenter2.ProfileUpdatePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<ProfileView> {
  private final SettingsModule module;
  private final Provider<ProfileUpdatePresenter> profilePresenterImplProvider;

  public SettingsPresenterFactory(
      SettingsModule module,
      Provider<ProfileUpdatePresenter> profilePresenterImplProvider) {
    // Effective only with assertions enabled; otherwise a null is stored and fails when get()
    // runs.
    assert module != null;
    this.module = module;
    assert profilePresenterImplProvider != null;
    this.profilePresenterImplProvider = profilePresenterImplProvider;
  }

  @Override
  public ProfileView get() {
    ProfileView profileView =
        module.providePresenter(profilePresenterImplProvider.get());
    if (profileView == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return profileView;
  }

  public static Factory<ProfileView> create(
      SettingsModule module,
      Provider<ProfileUpdatePresenter> profilePresenterImplProvider) {
    return new SettingsPresenterFactory(module, profilePresenterImplProvider);
  }
}
