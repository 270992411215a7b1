/*
 * Supplies the KlinkApi dependency to a ProfileUpdatePresenter after construction by writing its
 * package-visible apiService field from the provider. create() wraps a provider in a new injector.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProductFetcherMembersInjector implements MembersInjector<ProfileUpdatePresenter> {
    private final Provider<KlinkApi> apiProvider;

    public ProductFetcherMembersInjector(Provider<KlinkApi> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(ProfileUpdatePresenter instance) {
        // A null target is rejected with an explicit NullPointerException before any field is
        // written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked each time injection runs, so whether instances share one KlinkApi
        // depends on its binding.
        instance.apiService = apiProvider.get();
    }

    public static MembersInjector<ProfileUpdatePresenter> create(Provider<KlinkApi> apiProvider) {
        return new ProductFetcherMembersInjector(apiProvider);
    }
}
