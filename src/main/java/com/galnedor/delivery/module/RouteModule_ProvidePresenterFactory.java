/*
 * Supplies a ConfirmView on each get() by pulling a FeaturedSelectionPresenter from the injected
 * provider and widening it through RouteModule.toPresenter. Every call goes back to the provider,
 * so that provider decides whether the presenter is reused.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ConfirmView;
import com.galnedor.delivery.mvp.presenter2.FeaturedSelectionPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouteModule_ProvidePresenterFactory implements Factory<ConfirmView> {
  private final RouteModule module;
  private final Provider<FeaturedSelectionPresenter> googleMapPresenterProvider;

  public RouteModule_ProvidePresenterFactory(
      RouteModule module, Provider<FeaturedSelectionPresenter> googleMapPresenterProvider) {
    // These asserts only run with assertions enabled; otherwise nulls are stored and fail once
    // get() is called.
    assert module != null;
    this.module = module;
    assert googleMapPresenterProvider != null;
    this.googleMapPresenterProvider = googleMapPresenterProvider;
  }

  @Override
  public ConfirmView get() {
    ConfirmView presenter = module.toPresenter(googleMapPresenterProvider.get());
    // toPresenter adds nothing, so this catches a null coming from the provider.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ConfirmView> create(
      RouteModule module, Provider<FeaturedSelectionPresenter> googleMapPresenterProvider) {
    return new RouteModule_ProvidePresenterFactory(module, googleMapPresenterProvider);
  }
}
