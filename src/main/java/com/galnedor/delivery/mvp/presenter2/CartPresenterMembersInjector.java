/*
 * Supplies the KlinkApi dependency to an already constructed CartPresenterImpl by writing its
 * package-visible api field from the provider. create() is a static way to wrap a provider in this
 * injector.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CartPresenterMembersInjector implements MembersInjector<CartPresenterImpl> {
    private final Provider<KlinkApi> apiProvider;

    public CartPresenterMembersInjector(Provider<KlinkApi> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(CartPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every call, so whether presenters share one KlinkApi depends on
        // how that provider is bound.
        instance.api = apiProvider.get();
    }

    public static MembersInjector<CartPresenterImpl> create(Provider<KlinkApi> apiProvider) {
        return new CartPresenterMembersInjector(apiProvider);
    }
}
