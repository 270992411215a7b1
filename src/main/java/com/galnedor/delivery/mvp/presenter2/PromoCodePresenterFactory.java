/*
 * Builds a PromoCodePresenter for Dagger. Each get() constructs a new instance from the current
 * context and view providers. It then runs the members injector so the service field is filled.
 * Callers get the presenter only after both steps.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.NoteProgressView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PromoCodePresenterFactory implements Factory<PromoCodePresenter> {
  private final MembersInjector<PromoCodePresenter> presenterInjector;
  private final Provider<Context> contextProvider;
  private final Provider<NoteProgressView> viewProvider;

  public PromoCodePresenterFactory(
      MembersInjector<PromoCodePresenter> presenterInjector,
      Provider<Context> contextProvider,
      Provider<NoteProgressView> viewProvider) {
    // These asserts apply only when assertions are enabled. A null provider otherwise fails later
    // with a NullPointerException in createPresenter.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PromoCodePresenter get() {
    return createPresenter();
  }

  public PromoCodePresenter createPresenter() {
    // Both providers are asked again on every call.
    PromoCodePresenter instance =
        new PromoCodePresenter(contextProvider.get(), viewProvider.get());
    // Injection must follow construction because the service is a field. Without it, both
    // presenter methods throw at applyCoupon.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that stores the providers without calling them.
   */
  public static Factory<PromoCodePresenter> create(
      MembersInjector<PromoCodePresenter> presenterInjector,
      Provider<Context> contextProvider,
      Provider<NoteProgressView> viewProvider) {
    return new PromoCodePresenterFactory(presenterInjector, contextProvider, viewProvider);
  }
}
