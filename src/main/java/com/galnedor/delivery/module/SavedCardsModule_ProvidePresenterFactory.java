/*
 * Serves ErrorView to Dagger by chaining two steps on each get(): fetch a CartPresenterImpl from
 * the provider, then hand it to SavedCardsModule.providePresenter, which returns the same object.
 * The module and provider are fixed at construction, and create is a static shortcut for the
 * constructor.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ErrorView;
import com.galnedor.delivery.mvp.presenter2.CartPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a CartPresenterImpl from the provider and returns it as ErrorView.
 */
public final class SavedCardsModule_ProvidePresenterFactory implements Factory<ErrorView> {
  private final SavedCardsModule module;
  private final Provider<CartPresenterImpl> cartPresenterImplProvider;

  public SavedCardsModule_ProvidePresenterFactory(SavedCardsModule module, Provider<CartPresenterImpl> cartPresenterImplProvider) {
    // Java assert runs only with assertions enabled; otherwise a null module is stored and get()
    // fails later with a NullPointerException.
    assert module != null;
    this.module = module;
    assert cartPresenterImplProvider != null;
    this.cartPresenterImplProvider = cartPresenterImplProvider;
  }

  @Override
  public ErrorView get() {
    ErrorView presenter = module.providePresenter(cartPresenterImplProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ErrorView> create(SavedCardsModule module, Provider<CartPresenterImpl> cartPresenterImplProvider) {
    return new SavedCardsModule_ProvidePresenterFactory(module, cartPresenterImplProvider);
  }
}
