/*
 * Field injector for DrawerPresenter: injectMembers writes the instance's api field from a
 * KlinkApi provider, calling provider.get() once per injection and rejecting a null instance with
 * NullPointerException. create is a static shorthand for the constructor.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ApiServiceMembersInjector implements MembersInjector<DrawerPresenter> {

    private final Provider<KlinkApi> apiServiceProvider;

    public ApiServiceMembersInjector(Provider<KlinkApi> apiServiceProvider) {
        // This check runs only when assertions are enabled; otherwise a null provider is stored
        // and fails later inside injectMembers.
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(DrawerPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api = apiServiceProvider.get();
    }

    public static MembersInjector<DrawerPresenter> create(Provider<KlinkApi> apiServiceProvider) {
        return new ApiServiceMembersInjector(apiServiceProvider);
    }
}
