/*
 * Pairs CartModule with a Provider of PackPresenter so a ListsView can be injected: get() pulls a
 * PackPresenter, upcasts it through CartModule.providePresenter and rejects null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ListsView;
import com.galnedor.delivery.mvp.presenter2.PackPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a PackPresenter from the provider and returns it as ListsView.
 */
public final class CartPresenterFactory implements Factory<ListsView> {
  private final CartModule module;
  /**
   * Instance sharing across get() calls is decided by this provider, since the factory stores no
   * presenter.
   */
  private final Provider<PackPresenter> packPresenterProvider;

  public CartPresenterFactory(CartModule module, Provider<PackPresenter> packPresenterProvider) {
    assert module != null;
    this.module = module;
    assert packPresenterProvider != null;
    this.packPresenterProvider = packPresenterProvider;
  }

  @Override
  public ListsView get() {
    ListsView presenter = module.providePresenter(packPresenterProvider.get());
    // providePresenter returns its argument, so this throws only when packPresenterProvider
    // returns null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ListsView> create(CartModule module, Provider<PackPresenter> packPresenterProvider) {
    return new CartPresenterFactory(module, packPresenterProvider);
  }
}
