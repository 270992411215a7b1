/*
 * Exposes LoginModule.provideView as a Factory, returning the one BannerView the module holds.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.BannerView;
import dagger.internal.Factory;

/**
 * Hands out the BannerView that LoginModule was built with, never null.
 */
public final class LoginViewFactory implements Factory<BannerView> {
  private final LoginModule module;

  public LoginViewFactory(LoginModule module) {
    // An assertion only; with assertions off a null module fails inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BannerView get() {
    BannerView value = module.provideView();
    // Thrown when LoginModule was constructed with a null BannerView.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<BannerView> create(LoginModule module) {
    return new LoginViewFactory(module);
  }
}
