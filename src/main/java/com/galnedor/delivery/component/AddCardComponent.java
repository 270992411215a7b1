/*
 * Assembles AddCardFragment's dependencies from a CardModule, ContextModule and NetworkModule set
 * on the Builder. initialize passes the KlinkApi provider into an AddCardPresenter members
 * injector and combines that with StoreInfoView and Context providers into an AddCardPresenter
 * provider. CardModule then wraps it as a CardDetailView provider. The fragment's injector
 * receives only that CardDetailView provider, and build() returns the component as
 * AddCardFragmentInjector.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.CardModule;
import com.galnedor.delivery.module.CardModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.CardModule_ProvideViewFactory;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.CardDetailView;
import com.galnedor.delivery.mvp.presenter2.AddCardPresenter;
import com.galnedor.delivery.mvp.presenter2.AddCardPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.AddCardPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.StoreInfoView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.AddCardFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AddCardComponent implements AddCardFragmentInjector {

    private Provider<KlinkApi> apiServiceProvider;

    private MembersInjector<AddCardPresenter> addCardPresenterMembersInjector;

    private Provider<StoreInfoView> storeInfoViewProvider;

    private Provider<Context> contextProvider;

    private Provider<AddCardPresenter> addCardPresenterProvider;

    private Provider<CardDetailView> cardDetailViewProvider;

    private MembersInjector<AddCardFragment> addCardFragmentInjector;

    private AddCardComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Steps depend on earlier fields, which stay null until assigned, so a factory moved above its
     * inputs would receive null.
     */
    private void initialize(final Builder builder) {

        this.apiServiceProvider =
                NetworkModule_ProvideClientFactory.create(builder.networkModule);

        this.addCardPresenterMembersInjector =
                AddCardPresenterMembersInjector.create(apiServiceProvider);

        // CardModule is consulted twice, first for the StoreInfoView and later for the
        // CardDetailView.
        this.storeInfoViewProvider =
                CardModule_ProvideViewFactory.create(builder.cardModule);

        this.contextProvider =
                ContextModule_ProvideContextFactory.create(builder.contextModule);

        // Arguments are the members injector, then the StoreInfoView provider, then the Context
        // provider.
        this.addCardPresenterProvider =
                AddCardPresenterFactory.create(
                        addCardPresenterMembersInjector, storeInfoViewProvider, contextProvider);

        this.cardDetailViewProvider =
                CardModule_ProvidePresenterFactory.create(builder.cardModule, addCardPresenterProvider);

        // The full name is needed because this package declares its own AddCardFragmentInjector
        // interface with the same simple name.
        this.addCardFragmentInjector =
                com.galnedor.delivery.ui.fragment.AddCardFragmentInjector.create(
                        MembersInjectors.noOp(), cardDetailViewProvider);
    }

    /**
     * Runs the single injector built in initialize on the given fragment.
     */
    @Override
    public void inject(AddCardFragment fragment) {
        addCardFragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private CardModule cardModule;
        private ContextModule contextModule;
        private NetworkModule networkModule;

        private Builder() {}

        /**
         * cardModule is checked first, then contextModule, then networkModule, so an empty builder
         * fails with the cardModule message; only the first missing module is reported.
         */
        public AddCardFragmentInjector build() {
            if (cardModule == null) {
                throw new IllegalStateException("cardModule must be set");
            }
            if (contextModule == null) {
                throw new IllegalStateException("contextModule must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException("networkModule must be set");
            }
            return new AddCardComponent(this);
        }

        /**
         * Rejects null immediately with NullPointerException, so a bad module surfaces at the call
         * site and not in build().
         */
        public Builder cardModule(CardModule cardModule) {
            if (cardModule == null) {
                throw new NullPointerException("cardModule");
            }
            this.cardModule = cardModule;
            return this;
        }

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
    }
}
