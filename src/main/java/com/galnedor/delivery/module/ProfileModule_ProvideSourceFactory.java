/*
 * Supplies the ContextView held by a ProfileModule2, reading it through getSource each time get()
 * is called.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.ContextView;
import dagger.internal.Factory;

public final class ProfileModule_ProvideSourceFactory implements Factory<ContextView> {
  private final ProfileModule2 module;

  public ProfileModule_ProvideSourceFactory(ProfileModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ContextView get() {
    ContextView source = module.getSource();
    // A null view passes the module constructor unchecked and is only rejected here, when
    // something first needs it.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<ContextView> create(ProfileModule2 module) {
    return new ProfileModule_ProvideSourceFactory(module);
  }
}
