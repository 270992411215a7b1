/*
 * Adapts a Provider of PhoneEditPresenter to a Factory of PhoneEditContract, fetching a presenter
 * on each get() and passing it through OrderModule.providePresenter, which changes only its static
 * type.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.PhoneEditContract;
import com.galnedor.delivery.mvp.presenter2.PhoneEditPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a PhoneEditPresenter from the provider and returns it as PhoneEditContract.
 */
public final class OrderPresenterFactory implements Factory<PhoneEditContract> {
  private final OrderModule module;
  /**
   * No presenter is cached here, so whether callers share one instance is up to this provider.
   */
  private final Provider<PhoneEditPresenter> phoneEditPresenterProvider;

  public OrderPresenterFactory(OrderModule module, Provider<PhoneEditPresenter> phoneEditPresenterProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert phoneEditPresenterProvider != null;
    this.phoneEditPresenterProvider = phoneEditPresenterProvider;
  }

  @Override
  public PhoneEditContract get() {
    PhoneEditContract presenter = module.providePresenter(phoneEditPresenterProvider.get());
    // providePresenter returns its argument, so this throws only on a null from
    // phoneEditPresenterProvider.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<PhoneEditContract> create(OrderModule module, Provider<PhoneEditPresenter> phoneEditPresenterProvider) {
    return new OrderPresenterFactory(module, phoneEditPresenterProvider);
  }
}
