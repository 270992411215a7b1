/*
 * Builds a new PackItemPresenter on each get call: it takes a context and a view from their
 * providers, passes them to the constructor, then runs the members injector so apiService is set
 * before the instance is returned. The asserts check the three dependencies only when Java
 * assertions are enabled.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.PackItemView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PackItemPresenterFactory implements Factory<PackItemPresenter> {
  private final MembersInjector<PackItemPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<PackItemView> viewProvider;

  public PackItemPresenterFactory(
      MembersInjector<PackItemPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<PackItemView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PackItemPresenter get() {
    // Construction comes first and injection second, since the injected field can only be assigned
    // on an existing instance.
    PackItemPresenter instance = new PackItemPresenter(contextProvider.get(), viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that simply wraps the constructor with the same three dependencies.
   */
  public static Factory<PackItemPresenter> create(
      MembersInjector<PackItemPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<PackItemView> viewProvider) {
    return new PackItemPresenterFactory(membersInjector, contextProvider, viewProvider);
  }
}
