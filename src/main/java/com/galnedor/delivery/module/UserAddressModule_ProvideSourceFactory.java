/*
 * Serves UserAddressModule's WizardView to Dagger, calling getSource on each get() with no
 * caching.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.WizardView;
import dagger.internal.Factory;

/**
 * Hands out the WizardView that UserAddressModule was built with, never null.
 */
public final class UserAddressModule_ProvideSourceFactory implements Factory<WizardView> {
  private final UserAddressModule module;

  public UserAddressModule_ProvideSourceFactory(UserAddressModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WizardView get() {
    WizardView value = module.getSource();
    // A null passed into UserAddressModule is stored unchecked, so it first surfaces here as a
    // NullPointerException with a fixed message.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<WizardView> create(UserAddressModule module) {
    return new UserAddressModule_ProvideSourceFactory(module);
  }
}
