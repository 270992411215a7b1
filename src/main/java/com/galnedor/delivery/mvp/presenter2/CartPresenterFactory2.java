/*
 * Builds a CartPresenterImpl for the dependency graph. get() takes a Context and a TitleView from
 * their providers, calls the presenter's constructor, then passes the new object to the members
 * injector so that its api field is filled. Each get() call makes a new presenter and asks both
 * providers again.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.TitleView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CartPresenterFactory2 implements Factory<CartPresenterImpl> {
    private final MembersInjector<CartPresenterImpl> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<TitleView> viewProvider;

    public CartPresenterFactory2(
            MembersInjector<CartPresenterImpl> membersInjector,
            Provider<Context> contextProvider,
            Provider<TitleView> viewProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled; otherwise a
        // null argument is stored and fails later inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public CartPresenterImpl get() {
        CartPresenterImpl instance =
                new CartPresenterImpl(contextProvider.get(), viewProvider.get());
        // The constructor leaves api unset, so injection must happen before the presenter is
        // returned, or its network call would dereference a null api.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CartPresenterImpl> create(
            MembersInjector<CartPresenterImpl> membersInjector,
            Provider<Context> contextProvider,
            Provider<TitleView> viewProvider) {
        return new CartPresenterFactory2(membersInjector, contextProvider, viewProvider);
    }
}
