/*
 * Supplies the KlinkApi dependency to an already constructed CheckoutPresenterImpl2 by writing its
 * package-visible api field from the provider. The checkout and finalize requests depend on that
 * field being set.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CheckoutPresenterMembersInjector implements MembersInjector<CheckoutPresenterImpl2> {
    private final Provider<KlinkApi> apiProvider;

    public CheckoutPresenterMembersInjector(Provider<KlinkApi> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(CheckoutPresenterImpl2 instance) {
        // A null target is rejected at once with an explicit message rather than failing on the
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every call, so sharing of one KlinkApi instance depends on its
        // binding.
        instance.api = apiProvider.get();
    }

    public static MembersInjector<CheckoutPresenterImpl2> create(
            Provider<KlinkApi> apiProvider) {
        return new CheckoutPresenterMembersInjector(apiProvider);
    }
}
