/*
 * Builds a CheckoutPresenterImpl2 for the dependency graph. get() takes a Context and an
 * AmountView from their providers, calls the presenter's constructor, then runs the members
 * injector to fill its api field. Every get() returns a new presenter.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.AmountView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CheckoutPresenterFactory2 implements Factory<CheckoutPresenterImpl2> {
    private final MembersInjector<CheckoutPresenterImpl2> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<AmountView> viewProvider;

    public CheckoutPresenterFactory2(
            MembersInjector<CheckoutPresenterImpl2> membersInjector,
            Provider<Context> contextProvider,
            Provider<AmountView> viewProvider) {
        // These asserts only take effect with assertions enabled; without them a null argument is
        // stored and fails later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public CheckoutPresenterImpl2 get() {
        CheckoutPresenterImpl2 instance =
                new CheckoutPresenterImpl2(contextProvider.get(), viewProvider.get());
        // api is not a constructor argument, so this step is required before the presenter can
        // start a checkout.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CheckoutPresenterImpl2> create(
            MembersInjector<CheckoutPresenterImpl2> membersInjector,
            Provider<Context> contextProvider,
            Provider<AmountView> viewProvider) {
        return new CheckoutPresenterFactory2(membersInjector, contextProvider, viewProvider);
    }
}
