/*
 * Supplies a LocationSearchView by taking a LocationPresenter from the injected provider and
 * passing it through AccountModule.toPresenter on each get(). Nothing is cached here, so whether
 * repeated calls share one presenter depends on how that provider is scoped.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.LocationSearchView;
import com.galnedor.delivery.mvp.presenter2.LocationPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountModule_ProvideViewFactory implements Factory<LocationSearchView> {
  private final AccountModule module;
  private final Provider<LocationPresenter> locationPresenterProvider;

  public AccountModule_ProvideViewFactory(
      AccountModule module, Provider<LocationPresenter> locationPresenterProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null argument is stored
    // and surfaces as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert locationPresenterProvider != null;
    this.locationPresenterProvider = locationPresenterProvider;
  }

  @Override
  public LocationSearchView get() {
    LocationSearchView presenter = module.toPresenter(locationPresenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<LocationSearchView> create(
      AccountModule module, Provider<LocationPresenter> locationPresenterProvider) {
    return new AccountModule_ProvideViewFactory(module, locationPresenterProvider);
  }
}
