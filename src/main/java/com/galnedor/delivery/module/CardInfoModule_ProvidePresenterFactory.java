/*
 * Adapts a Provider of DeleteCardPresenter to a Factory of PagerView, so code asking for a
 * PagerView receives the DeleteCardPresenter through CardInfoModule.providePresenter.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.PagerView;
import com.galnedor.delivery.mvp.presenter2.DeleteCardPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a DeleteCardPresenter from the provider and returns it as PagerView.
 */
public final class CardInfoModule_ProvidePresenterFactory implements Factory<PagerView> {
  private final CardInfoModule module;
  /**
   * The factory caches nothing; each get() consults this provider, so instance sharing depends on
   * it.
   */
  private final Provider<DeleteCardPresenter> deleteCardPresenterProvider;

  public CardInfoModule_ProvidePresenterFactory(CardInfoModule module, Provider<DeleteCardPresenter> deleteCardPresenterProvider) {
    // Enforced only when assertions are enabled; a null otherwise surfaces as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert deleteCardPresenterProvider != null;
    this.deleteCardPresenterProvider = deleteCardPresenterProvider;
  }

  @Override
  public PagerView get() {
    PagerView presenter = module.providePresenter(deleteCardPresenterProvider.get());
    // providePresenter returns its argument, so this fires only when the provider returns null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<PagerView> create(CardInfoModule module, Provider<DeleteCardPresenter> deleteCardPresenterProvider) {
    return new CardInfoModule_ProvidePresenterFactory(module, deleteCardPresenterProvider);
  }
}
