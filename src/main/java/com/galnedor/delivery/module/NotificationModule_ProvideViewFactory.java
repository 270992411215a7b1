/*
 * Adapts a Provider of CheckoutPresenterImpl2 into a Factory of ProgressView: each get() fetches a
 * presenter, passes it to NotificationModule.toPresenter, and returns the result only if it is not
 * null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ProgressView;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterImpl2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a CheckoutPresenterImpl2 from the provider and returns it as ProgressView.
 */
public final class NotificationModule_ProvideViewFactory implements Factory<ProgressView> {
  private final NotificationModule module;
  /**
   * The factory stores no presenter, so sharing across get() calls is decided by this provider.
   */
  private final Provider<CheckoutPresenterImpl2> checkoutPresenterImpl2Provider;

  public NotificationModule_ProvideViewFactory(NotificationModule module, Provider<CheckoutPresenterImpl2> checkoutPresenterImpl2Provider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert checkoutPresenterImpl2Provider != null;
    this.checkoutPresenterImpl2Provider = checkoutPresenterImpl2Provider;
  }

  @Override
  public ProgressView get() {
    ProgressView presenter = module.toPresenter(checkoutPresenterImpl2Provider.get());
    // Covers a null from either the provider or toPresenter, so ProgressView consumers never
    // receive null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ProgressView> create(NotificationModule module, Provider<CheckoutPresenterImpl2> checkoutPresenterImpl2Provider) {
    return new NotificationModule_ProvideViewFactory(module, checkoutPresenterImpl2Provider);
  }
}
