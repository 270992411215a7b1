/*
 * Wraps AddressSuggestionsModule.getSource in a Factory so the stored LocationView can be
 * injected.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.LocationView;
import dagger.internal.Factory;

/**
 * Hands out the LocationView that AddressSuggestionsModule was built with, never null.
 */
public final class AddressSuggestionsModule_ProvideSourceFactory implements Factory<LocationView> {
  private final AddressSuggestionsModule module;

  public AddressSuggestionsModule_ProvideSourceFactory(AddressSuggestionsModule module) {
    // Checked only when Java assertions are enabled; otherwise a null module fails later with a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationView get() {
    LocationView value = module.getSource();
    // getSource returns the constructor argument unchanged, so this throws only when the module
    // was built with a null LocationView.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<LocationView> create(AddressSuggestionsModule module) {
    return new AddressSuggestionsModule_ProvideSourceFactory(module);
  }
}
