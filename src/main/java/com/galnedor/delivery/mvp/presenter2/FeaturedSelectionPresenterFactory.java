/*
 * Dagger factory for FeaturedSelectionPresenter. Each get() builds a new presenter from the
 * current context and view providers, then runs the members injector so apiService is set before
 * the presenter is returned.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.FeaturedView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedSelectionPresenterFactory implements Factory<FeaturedSelectionPresenter> {

    private final MembersInjector<FeaturedSelectionPresenter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<FeaturedView> viewProvider;


    /**
     * These asserts check for null only when the JVM runs with assertions enabled; otherwise a
     * null provider fails later, in createPresenter.
     */
    public FeaturedSelectionPresenterFactory(MembersInjector<FeaturedSelectionPresenter> membersInjector,
                                             Provider<Context> contextProvider,
                                             Provider<FeaturedView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public FeaturedSelectionPresenter get() {
        return createPresenter();
    }

    public FeaturedSelectionPresenter createPresenter() {
        // Both providers are queried on every call, so each presenter gets whatever context and
        // view they supply at that moment.
        FeaturedSelectionPresenter featuredSelectionPresenter = new FeaturedSelectionPresenter(contextProvider.get(), viewProvider.get());
        // Injection has to follow construction because apiService is a field, not a constructor
        // argument.
        membersInjector.injectMembers(featuredSelectionPresenter);
        return featuredSelectionPresenter;
    }

    /**
     * Static entry point that callers use instead of the constructor; it returns the Factory
     * interface type.
     */
    public static Factory<FeaturedSelectionPresenter> create(MembersInjector<FeaturedSelectionPresenter> membersInjector,
                                                             Provider<Context> contextProvider,
                                                             Provider<FeaturedView> viewProvider) {
        return new FeaturedSelectionPresenterFactory(membersInjector, contextProvider, viewProvider);
    }
}
