/*
 * Exposes OrderModule.provideView as a Factory of the mvp.view LoginView, returning the instance
 * the module was built with.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.LoginView;
import dagger.internal.Factory;

/**
 * Hands out the LoginView that OrderModule was built with, never null.
 */
public final class OrderViewFactory implements Factory<LoginView> {
  private final OrderModule module;

  public OrderViewFactory(OrderModule module) {
    // An assertion only; with assertions off a null module fails inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginView get() {
    LoginView value = module.provideView();
    // Thrown when OrderModule was constructed with a null LoginView.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<LoginView> create(OrderModule module) {
    return new OrderViewFactory(module);
  }
}
