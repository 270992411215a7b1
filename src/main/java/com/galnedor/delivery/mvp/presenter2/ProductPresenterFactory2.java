/*
 * Builds a ProductPresenterImpl for the dependency graph. get() takes a Context and a
 * CartItemsView from their providers, calls the presenter's constructor, then runs the members
 * injector to set its api field. Each get() makes a new presenter.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.CartItemsView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ProductPresenterFactory2 implements Factory<ProductPresenterImpl> {
    private final MembersInjector<ProductPresenterImpl> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<CartItemsView> viewProvider;

    public ProductPresenterFactory2(
            MembersInjector<ProductPresenterImpl> membersInjector,
            Provider<Context> contextProvider,
            Provider<CartItemsView> viewProvider) {
        // These asserts run only with assertions enabled; without them a null argument is stored
        // and fails later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ProductPresenterImpl get() {
        ProductPresenterImpl instance =
                new ProductPresenterImpl(contextProvider.get(), viewProvider.get());
        // Injection follows construction because api is a field, not a constructor argument.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ProductPresenterImpl> create(
            MembersInjector<ProductPresenterImpl> membersInjector,
            Provider<Context> contextProvider,
            Provider<CartItemsView> viewProvider) {
        return new ProductPresenterFactory2(membersInjector, contextProvider, viewProvider);
    }
}
