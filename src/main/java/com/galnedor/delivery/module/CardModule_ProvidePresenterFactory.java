/*
 * Adapts a Provider of AddCardPresenter into a Factory of CardDetailView, routing each fetched
 * presenter through CardModule.providePresenter before handing it out.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardDetailView;
import com.galnedor.delivery.mvp.presenter2.AddCardPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a AddCardPresenter from the provider and returns it as CardDetailView.
 */
public final class CardModule_ProvidePresenterFactory implements Factory<CardDetailView> {
  private final CardModule module;
  /**
   * No instance is kept here; whether get() returns one shared presenter or a new one per call is
   * up to this provider.
   */
  private final Provider<AddCardPresenter> addCardPresenterProvider;

  public CardModule_ProvidePresenterFactory(CardModule module, Provider<AddCardPresenter> addCardPresenterProvider) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert addCardPresenterProvider != null;
    this.addCardPresenterProvider = addCardPresenterProvider;
  }

  @Override
  public CardDetailView get() {
    CardDetailView presenter = module.providePresenter(addCardPresenterProvider.get());
    // Because providePresenter returns its argument, only a null from addCardPresenterProvider
    // triggers this.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<CardDetailView> create(CardModule module, Provider<AddCardPresenter> addCardPresenterProvider) {
    return new CardModule_ProvidePresenterFactory(module, addCardPresenterProvider);
  }
}
