/*
 * Adapts ProductModule.providePresenter to Dagger's Factory interface. The constructor, or the
 * static create, fixes the module and a provider of AddressAutocompletePresenter. Each get() pulls
 * a presenter from that provider, passes it through the module and rejects a null result.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.HistoryView;
import com.galnedor.delivery.mvp.presenter2.AddressAutocompletePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a AddressAutocompletePresenter from the provider and returns it as HistoryView.
 */
public final class ProductPresenterFactory implements Factory<HistoryView> {
  private final ProductModule module;
  private final Provider<AddressAutocompletePresenter> addressAutocompletePresenterProvider;

  public ProductPresenterFactory(ProductModule module, Provider<AddressAutocompletePresenter> addressAutocompletePresenterProvider) {
    // Java asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, at get().
    assert module != null;
    this.module = module;
    assert addressAutocompletePresenterProvider != null;
    this.addressAutocompletePresenterProvider = addressAutocompletePresenterProvider;
  }

  @Override
  public HistoryView get() {
    // The provider is asked again on every get(), so whether callers share one presenter depends
    // on that provider, not on this factory.
    HistoryView presenter = module.providePresenter(addressAutocompletePresenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<HistoryView> create(ProductModule module, Provider<AddressAutocompletePresenter> addressAutocompletePresenterProvider) {
    return new ProductPresenterFactory(module, addressAutocompletePresenterProvider);
  }
}
