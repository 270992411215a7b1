/*
 * Injects a ReviewFragment: base-fragment members first, then presenter from a ProgressView
 * provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.ProgressView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReviewFragmentInjector implements MembersInjector<ReviewFragment> {
  private final MembersInjector<BaseButterKnifeFragment> parentInjector;
  private final Provider<ProgressView> presenterProvider;

  public ReviewFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<ProgressView> presenterProvider) {
    // The asserts only run with assertions enabled; without them a null injector or provider is
    // stored and fails when injectMembers uses it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReviewFragment instance) {
    // A null fragment fails fast here, before the parent injector or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<ReviewFragment> create(
      MembersInjector<BaseButterKnifeFragment> parentInjector,
      Provider<ProgressView> presenterProvider) {
    return new ReviewFragmentInjector(parentInjector, presenterProvider);
  }
}
