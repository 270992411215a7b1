/*
 * Wires AccInformationFragment's dependencies from the ContextModule, NetworkModule and
 * SettingsModule that a Builder collects. The private constructor runs initialize once to chain
 * providers. The KlinkApi client feeds a ProfileUpdatePresenter members injector, and
 * CartPresenterFactory joins that with AccountView and Context providers. The SettingsModule then
 * turns the presenter provider into the ProfileView provider that the fragment's injector
 * receives. Fields are assigned only in initialize, so every inject call reuses one chain, and
 * build() exposes only AccInformationInjector.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.SettingsModule;
import com.galnedor.delivery.module.SettingsModule_ProvideSourceFactory;
import com.galnedor.delivery.module.SettingsPresenterFactory;
import com.galnedor.delivery.mvp.presenter.ProfileView;
import com.galnedor.delivery.mvp.presenter2.CartPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.ProductFetcherMembersInjector;
import com.galnedor.delivery.mvp.presenter2.ProfileUpdatePresenter;
import com.galnedor.delivery.mvp.view.AccountView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.AccInformationFragment;
import com.galnedor.delivery.ui.fragment.AccInformationFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AccInformationComponent implements AccInformationInjector {

    private Provider<KlinkApi> apiServiceProvider;

    private MembersInjector<ProfileUpdatePresenter> accInfoPresenterFactoryProvider;

    private Provider<AccountView> accInfoViewProvider;

    private Provider<Context> contextProvider;

    private Provider<ProfileUpdatePresenter> accInfoModelProvider;

    private Provider<ProfileView> accInfoRepositoryProvider;

    private MembersInjector<AccInformationFragment> accInfoFragmentInjector;

    /**
     * The assert runs only when JVM assertions are enabled; build() calls this constructor only
     * after confirming that all three modules are set.
     */
    private AccInformationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Keep this order: each step reads providers assigned above it, and a field not yet assigned
     * is still null, so moving a step up would pass null to its factory.
     */
    private void initialize(final Builder builder) {

        this.apiServiceProvider = NetworkModule_ProvideClientFactory
                .create(builder.networkModule);

        this.accInfoPresenterFactoryProvider =
                ProductFetcherMembersInjector.create(this.apiServiceProvider);

        this.accInfoViewProvider =
                SettingsModule_ProvideSourceFactory.create(builder.accInfoModule);

        this.contextProvider =
                ContextModule_ProvideContextFactory.create(builder.contextModule);

        // Arguments go in the order members injector, AccountView provider, Context provider, and
        // the result is a Provider<ProfileUpdatePresenter>.
        this.accInfoModelProvider = CartPresenterFactory.create(accInfoPresenterFactoryProvider, accInfoViewProvider, contextProvider);

        // The SettingsModule that supplied the AccountView is used again here, to wrap the
        // presenter provider as a ProfileView provider.
        this.accInfoRepositoryProvider =
                SettingsPresenterFactory.create(builder.accInfoModule, accInfoModelProvider);
        this.accInfoFragmentInjector =
                AccInformationFragmentMembersInjector.create(
                        MembersInjectors.noOp(), accInfoRepositoryProvider);
    }

    /**
     * Delegates to the injector built in initialize and does not check fragment at this level.
     */
    @Override
    public void inject(AccInformationFragment fragment) {
        accInfoFragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ContextModule contextModule;
        private NetworkModule networkModule;
        private SettingsModule accInfoModule;

        private Builder() {}

        /**
         * Modules are checked in a fixed order and only the first missing one is reported: with
         * only contextModule set, this throws IllegalStateException with the networkModule
         * message. Each call builds a new component from the modules set so far.
         */
        public AccInformationInjector build() {
            if (contextModule == null) {
                throw new IllegalStateException("contextModule must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException("networkModule must be set");
            }
            if (accInfoModule == null) {
                throw new IllegalStateException("accInfoModule must be set");
            }
            return new AccInformationComponent(this);
        }

        /**
         * Null is rejected here with a NullPointerException instead of waiting for build(), and a
         * second call replaces the earlier module.
         */
        public Builder contextModule(ContextModule contextModule) {
            if (contextModule == null) {
                throw new NullPointerException("contextModule");
            }
            this.contextModule = contextModule;
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            if (networkModule == null) {
                throw new NullPointerException("networkModule");
            }
            this.networkModule = networkModule;
            return this;
        }

        public Builder accInfoModule(SettingsModule accInfoModule) {
            if (accInfoModule == null) {
                throw new NullPointerException("accInfoModule");
            }
            this.accInfoModule = accInfoModule;
            return this;
        }
    }
}
