/*
 * Builds a PackageSubmitPresenter for Dagger. Each get() constructs a new instance from the
 * current context and view providers. It then hands that instance to the members injector, which
 * fills fields that are not constructor parameters. The presenter is ready only after both steps.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.RetryView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageSubmitPresenterFactory implements Factory<PackageSubmitPresenter> {
  private final MembersInjector<PackageSubmitPresenter> presenterInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RetryView> viewProvider;

  public PackageSubmitPresenterFactory(MembersInjector<PackageSubmitPresenter> presenterInjector,
      Provider<Context> contextProvider,
      Provider<RetryView> viewProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider surfaces later
    // as a NullPointerException inside createPresenter.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PackageSubmitPresenter get() {
    return createPresenter();
  }

  public PackageSubmitPresenter createPresenter() {
    // Each call asks the providers again, so a provider may return a different context or view
    // each time.
    PackageSubmitPresenter instance =
        new PackageSubmitPresenter(contextProvider.get(), viewProvider.get());
    // Injection has to follow construction because the service is a field, not a constructor
    // argument. Skipping it leaves the service null.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the three providers without calling any of them yet.
   */
  public static Factory<PackageSubmitPresenter> create(
      MembersInjector<PackageSubmitPresenter> presenterInjector,
      Provider<Context> contextProvider,
      Provider<RetryView> viewProvider) {
    return new PackageSubmitPresenterFactory(presenterInjector, contextProvider, viewProvider);
  }
}
