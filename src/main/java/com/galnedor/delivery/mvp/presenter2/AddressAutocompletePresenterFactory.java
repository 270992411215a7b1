/*
 * Builds AddressAutocompletePresenter instances in two steps. The constructor gets the view,
 * Context and Activity from three providers, and the members injector then sets the presenter's
 * api field. get satisfies the raw Factory interface by delegating to the typed create, and
 * createFactory is a static wrapper around the constructor.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.app.Activity;
import android.content.Context;

import com.galnedor.delivery.mvp.view.AddressMatchView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

final public class AddressAutocompletePresenterFactory implements Factory {
  private final MembersInjector<AddressAutocompletePresenter> membersInjector;
  private final Provider<AddressMatchView> viewProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Activity> activityProvider;

  public AddressAutocompletePresenterFactory(
      MembersInjector<AddressAutocompletePresenter> membersInjector,
      Provider<AddressMatchView> viewProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider) {
    // These asserts only check for null when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    // The raw Factory type makes get return Object. Callers that need the presenter type can use
    // create.
    return create();
  }

  public AddressAutocompletePresenter create() {
    // The presenter constructor already builds and connects its GoogleApiClient, so api is still
    // null while the constructor runs.
    AddressAutocompletePresenter instance =
        new AddressAutocompletePresenter(
          viewProvider.get(), contextProvider.get(), activityProvider.get());
    // api is filled only after construction, so the instance is complete only when it is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddressAutocompletePresenter> createFactory(
      MembersInjector<AddressAutocompletePresenter> membersInjector,
      Provider<AddressMatchView> viewProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider) {
    return new AddressAutocompletePresenterFactory(
        membersInjector, viewProvider, contextProvider, activityProvider);
  }
}
