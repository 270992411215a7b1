/*
 * Serves LocationView, not a view held by the module. Each get() takes a StoresPresenterImpl from
 * the provider and passes it through StoresModule.toPresenter, which returns the same object.
 * StoresModule_ProvideSourceFactory is the factory that serves the module's QuantityView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.LocationView;
import com.galnedor.delivery.mvp.presenter2.StoresPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a StoresPresenterImpl from the provider and returns it as LocationView.
 */
public final class StoresModule_ProvideViewFactory implements Factory<LocationView> {
  private final StoresModule module;
  private final Provider<StoresPresenterImpl> storesPresenterImplProvider;

  public StoresModule_ProvideViewFactory(StoresModule module, Provider<StoresPresenterImpl> storesPresenterImplProvider) {
    // Enforced only with assertions enabled; otherwise a null here becomes a NullPointerException
    // at get().
    assert module != null;
    this.module = module;
    assert storesPresenterImplProvider != null;
    this.storesPresenterImplProvider = storesPresenterImplProvider;
  }

  @Override
  public LocationView get() {
    LocationView presenter = module.toPresenter(storesPresenterImplProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<LocationView> create(StoresModule module, Provider<StoresPresenterImpl> storesPresenterImplProvider) {
    return new StoresModule_ProvideViewFactory(module, storesPresenterImplProvider);
  }
}
