/*
 * Fills the apiService field of an already-built FeaturedSelectionPresenter from a provider;
 * FeaturedSelectionPresenterFactory calls it right after construction.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedSelectionPresenterMembersInjector implements MembersInjector<FeaturedSelectionPresenter> {
    private final Provider<KlinkApi> apiServiceProvider;

    public FeaturedSelectionPresenterMembersInjector(Provider<KlinkApi> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(FeaturedSelectionPresenter instance) {
        // Rejects null up front so the exception names the cause rather than failing on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on each injection.
        instance.apiService = apiServiceProvider.get();
    }

    public static MembersInjector<FeaturedSelectionPresenter> create(Provider<KlinkApi> apiServiceProvider) {
        return new FeaturedSelectionPresenterMembersInjector(apiServiceProvider);
    }
}
