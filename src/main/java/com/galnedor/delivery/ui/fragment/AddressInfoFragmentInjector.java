/*
 * Injects an AddressInfoFragment by delegating base-fragment members to the parent injector and
 * then setting presenter from a CheckoutView provider.
 */
package com.galnedor.delivery.ui.fragment;

import com.galnedor.delivery.mvp.presenter.CheckoutView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressInfoFragmentInjector implements MembersInjector<AddressInfoFragment> {
    private final MembersInjector<BaseButterKnifeFragment> parentInjector;
    private final Provider<CheckoutView> presenterProvider;

    public AddressInfoFragmentInjector(MembersInjector<BaseButterKnifeFragment> parentInjector,
                                       Provider<CheckoutView> presenterProvider) {
        // The asserts check for null only when assertions are enabled; without them a null
        // argument is stored and fails when injectMembers first uses it.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AddressInfoFragment instance) {
        // A null fragment is rejected with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static factory with the same arguments and preconditions as the constructor.
     */
    public static MembersInjector<AddressInfoFragment> create(
            MembersInjector<BaseButterKnifeFragment> parentInjector,
            Provider<CheckoutView> presenterProvider) {
        return new AddressInfoFragmentInjector(parentInjector, presenterProvider);
    }
}
