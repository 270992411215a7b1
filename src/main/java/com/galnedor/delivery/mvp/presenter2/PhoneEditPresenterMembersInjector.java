/*
 * Assigns PhoneEditPresenter's package-private apiService field from a KlinkApi provider, calling
 * provider.get() afresh on each injectMembers, so whether presenters share one KlinkApi depends on
 * the provider's scope.
 */
package com.galnedor.delivery.mvp.presenter2;

import com.galnedor.delivery.network.KlinkApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhoneEditPresenterMembersInjector implements MembersInjector<PhoneEditPresenter> {

    private final Provider<KlinkApi> apiServiceProvider;

    public PhoneEditPresenterMembersInjector(Provider<KlinkApi> apiServiceProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at injection
        // time.
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(PhoneEditPresenter instance) {
        // A null target is rejected with an explicit NullPointerException before any field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
    }

    public static MembersInjector<PhoneEditPresenter> create(Provider<KlinkApi> apiServiceProvider) {
        return new PhoneEditPresenterMembersInjector(apiServiceProvider);
    }
}
