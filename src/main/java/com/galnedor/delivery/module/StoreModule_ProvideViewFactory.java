/*
 * Supplies an ItemsView by pulling a PackageSubmitPresenter from its provider and widening it
 * through StoreModule.toPresenter on each get(); whether the presenter is reused across calls
 * depends on the provider.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ItemsView;
import com.galnedor.delivery.mvp.presenter2.PackageSubmitPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreModule_ProvideViewFactory implements Factory<ItemsView> {
  private final StoreModule module;
  private final Provider<PackageSubmitPresenter> packagePresenterProvider;

  public StoreModule_ProvideViewFactory(
      StoreModule module, Provider<PackageSubmitPresenter> packagePresenterProvider) {
    // Enforced only with assertions enabled; otherwise a null is stored and fails at get().
    assert module != null;
    this.module = module;
    assert packagePresenterProvider != null;
    this.packagePresenterProvider = packagePresenterProvider;
  }

  @Override
  public ItemsView get() {
    ItemsView presenter = module.toPresenter(packagePresenterProvider.get());
    // toPresenter returns its input, so only a null from the provider reaches this throw.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ItemsView> create(
      StoreModule module, Provider<PackageSubmitPresenter> packagePresenterProvider) {
    return new StoreModule_ProvideViewFactory(module, packagePresenterProvider);
  }
}
