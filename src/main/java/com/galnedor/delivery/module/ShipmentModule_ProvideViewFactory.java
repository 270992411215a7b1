/*
 * Produces a ChoiceView on each get() by fetching a PackItemPresenter from its provider and
 * passing it through ShipmentModule.toPresenter, which returns it as-is.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ChoiceView;
import com.galnedor.delivery.mvp.presenter2.PackItemPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShipmentModule_ProvideViewFactory implements Factory<ChoiceView> {
  private final ShipmentModule module;
  private final Provider<PackItemPresenter> packItemPresenterProvider;

  public ShipmentModule_ProvideViewFactory(
      ShipmentModule module, Provider<PackItemPresenter> packItemPresenterProvider) {
    // Checked only when assertions are enabled; with them off, a null is kept and fails inside
    // get().
    assert module != null;
    this.module = module;
    assert packItemPresenterProvider != null;
    this.packItemPresenterProvider = packItemPresenterProvider;
  }

  @Override
  public ChoiceView get() {
    ChoiceView presenter = module.toPresenter(packItemPresenterProvider.get());
    // Since toPresenter adds no logic, this fires only when the provider yields null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ChoiceView> create(
      ShipmentModule module, Provider<PackItemPresenter> packItemPresenterProvider) {
    return new ShipmentModule_ProvideViewFactory(module, packItemPresenterProvider);
  }
}
