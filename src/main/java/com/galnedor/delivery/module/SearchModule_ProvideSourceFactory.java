/*
 * Hands out the NoteProgressView held by a SearchModule2, calling getSource afresh on each get().
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.NoteProgressView;
import dagger.internal.Factory;

public final class SearchModule_ProvideSourceFactory implements Factory<NoteProgressView> {
  private final SearchModule2 module;

  public SearchModule_ProvideSourceFactory(SearchModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NoteProgressView get() {
    NoteProgressView source = module.getSource();
    // Since SearchModule2 keeps a null view without complaint, this is the point where a missing
    // view turns into an exception.
    if (source == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return source;
  }

  public static Factory<NoteProgressView> create(SearchModule2 module) {
    return new SearchModule_ProvideSourceFactory(module);
  }
}
