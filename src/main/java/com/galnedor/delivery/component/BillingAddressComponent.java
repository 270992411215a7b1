/*
 * Builds BillingAddressFragment's dependencies from a ContextModule, NetworkModule and
 * BillingAddressModule collected by the Builder. initialize turns the KlinkApi provider into a
 * CreditCardPresenter2 members injector and merges it with Context and AddressFormView providers
 * into a CreditCardPresenter2 provider. BillingAddressModule then wraps that as a CardView
 * provider. Only the CardView provider reaches the fragment's injector, and build() exposes the
 * component as BillingAddressFragmentInjector.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.BillingAddressModule;
import com.galnedor.delivery.module.BillingAddressModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.BillingAddressModule_ProvideViewFactory;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.CardView;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenter2;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenterFactory2;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenterMembersInjector2;
import com.galnedor.delivery.mvp.view.AddressFormView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.BillingAddressFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BillingAddressComponent implements BillingAddressFragmentInjector {

    private Provider<KlinkApi> apiServiceProvider;

    private MembersInjector<CreditCardPresenter2> creditCardPresenterMembersInjector;

    private Provider<Context> contextProvider;

    private Provider<AddressFormView> addressFormViewProvider;

    private Provider<CreditCardPresenter2> creditCardPresenterProvider;

    private Provider<CardView> cardViewProvider;

    private MembersInjector<BillingAddressFragment> billingAddressFragmentInjector;

    private BillingAddressComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each line reads fields assigned above it, and those fields are null before assignment, so
     * reshuffling the sequence would pass null into a factory.
     */
    private void initialize(final Builder builder) {

        this.apiServiceProvider =
                NetworkModule_ProvideClientFactory.create(builder.networkModule);

        this.creditCardPresenterMembersInjector =
                CreditCardPresenterMembersInjector2.create(apiServiceProvider);

        this.contextProvider =
                ContextModule_ProvideContextFactory.create(builder.contextModule);

        this.addressFormViewProvider =
                BillingAddressModule_ProvideViewFactory.create(builder.billingAddressModule);

        // Here the argument order is members injector, then the Context provider, then the
        // AddressFormView provider.
        this.creditCardPresenterProvider =
                CreditCardPresenterFactory2.create(creditCardPresenterMembersInjector, contextProvider, addressFormViewProvider);
        // BillingAddressModule is used a second time here, after it supplied the AddressFormView
        // above.
        this.cardViewProvider =
                BillingAddressModule_ProvidePresenterFactory.create(
                        builder.billingAddressModule, creditCardPresenterProvider);
        // Qualified in full because BillingAddressFragmentInjector in this package is the
        // interface this class implements, and it shares the simple name.
        this.billingAddressFragmentInjector =
                com.galnedor.delivery.ui.fragment.BillingAddressFragmentInjector.create(
                        MembersInjectors.noOp(), cardViewProvider);
    }

    /**
     * Hands the fragment to the injector assembled in initialize.
     */
    @Override
    public void inject(BillingAddressFragment fragment) {
        billingAddressFragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ContextModule contextModule;
        private NetworkModule networkModule;
        private BillingAddressModule billingAddressModule;

        private Builder() {}

        /**
         * Order of checks is contextModule, networkModule, billingAddressModule; if both
         * networkModule and billingAddressModule are missing, only the networkModule message is
         * thrown.
         */
        public BillingAddressFragmentInjector build() {
            if (contextModule == null) {
                throw new IllegalStateException("contextModule must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException("networkModule must be set");
            }
            if (billingAddressModule == null) {
                throw new IllegalStateException("billingAddressModule must be set");
            }
            return new BillingAddressComponent(this);
        }

        /**
         * Null fails immediately with a NullPointerException naming the module; otherwise the
         * builder is returned so setters can chain.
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

        public Builder billingAddressModule(BillingAddressModule billingAddressModule) {
            if (billingAddressModule == null) {
                throw new NullPointerException("billingAddressModule");
            }
            this.billingAddressModule = billingAddressModule;
            return this;
        }
    }
}
