/*
 * Supplies the KlinkApi dependency to an already constructed ProductPresenterImpl by writing its
 * package-visible api field from the provider. create() wraps a provider in a new injector.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProductPresenterMembersInjector2 implements MembersInjector<ProductPresenterImpl> {
    private final Provider<KlinkApi> apiProvider;

    public ProductPresenterMembersInjector2(Provider<KlinkApi> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(ProductPresenterImpl instance) {
        // A null target is rejected with an explicit NullPointerException before the field is
        // written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each injection, so sharing of one KlinkApi depends on how it is
        // bound.
        instance.api = apiProvider.get();
    }

    public static MembersInjector<ProductPresenterImpl> create(Provider<KlinkApi> apiProvider) {
        return new ProductPresenterMembersInjector2(apiProvider);
    }
}
