/*
 * Exposes SettingsModule's AccountView binding to Dagger; the factory keeps only the module
 * reference and calls provideView anew on each get(), so it caches nothing itself.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.AccountView;
import dagger.internal.Factory;

/**
 * Returns whatever SettingsModule.provideView yields on each call, refusing null.
 */
public final class SettingsModule_ProvideSourceFactory implements Factory<AccountView> {
  private final SettingsModule module;

  public SettingsModule_ProvideSourceFactory(SettingsModule module) {
    // With assertions disabled this check is skipped, and a null module fails at get() with a
    // NullPointerException instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountView get() {
    AccountView source = module.provideView();
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<AccountView> create(SettingsModule module) {
    return new SettingsModule_ProvideSourceFactory(module);
  }
}
