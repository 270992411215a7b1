/*
 * Builds a PhoneEditPresenter from a provided Context and LoginView and then runs a members
 * injector on it. get() creates a new instance on every call, constructs it first and returns it
 * only after membersInjector has run, so callers receive the presenter with its injected fields
 * already set. create is a static shorthand for the constructor.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.mvp.view.LoginView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PhoneEditPresenterFactory implements Factory<PhoneEditPresenter> {

    private final MembersInjector<PhoneEditPresenter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<LoginView> viewProvider;

    public PhoneEditPresenterFactory(
            MembersInjector<PhoneEditPresenter> membersInjector,
            Provider<Context> contextProvider, Provider<LoginView> viewProvider) {
        // Assertions run only when enabled; otherwise a null dependency is stored and fails later
        // in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public PhoneEditPresenter get() {
        // Context is passed first and LoginView second, matching the PhoneEditPresenter
        // constructor.
        PhoneEditPresenter instance =
                new PhoneEditPresenter(contextProvider.get(), viewProvider.get());
        // Injection must follow construction because apiService is a field, not a constructor
        // argument.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<PhoneEditPresenter> create(MembersInjector<PhoneEditPresenter> membersInjector, Provider<Context> contextProvider, Provider<LoginView> viewProvider) {
        return new PhoneEditPresenterFactory(membersInjector, contextProvider, viewProvider);
    }
}
