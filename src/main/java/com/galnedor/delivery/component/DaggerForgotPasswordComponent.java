/*
 * Wires a ForgotPasswordDialog to its presenter using modules supplied through a Builder.
 * initialize turns the NetworkModule into a KlinkApi provider for the presenter's members
 * injector, and takes a ContextView from the ProfileModule2 and a Context from the ContextModule.
 * It builds ForgotPasswordPresenter from these, re-exposes it as PasswordResetView through the
 * same ProfileModule2, and gives that provider to the dialog's members injector. build() will not
 * create the component until all four modules are set, and inject(dialog) then fills the dialog.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ProfileModule2;
import com.galnedor.delivery.module.ProfileModule_ProvideViewFactory;
import com.galnedor.delivery.module.ProfileModule_ProvideSourceFactory;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.PasswordResetView;
import com.galnedor.delivery.mvp.presenter2.ForgotPasswordPresenter;
import com.galnedor.delivery.mvp.presenter2.ForgotPasswordPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.ForgotPasswordPresenter_MembersInjector;
import com.galnedor.delivery.mvp.view.ContextView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.dialog.ForgotPasswordDialog;
import com.galnedor.delivery.ui.dialog.ForgotPasswordDialogFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerForgotPasswordComponent implements ForgotPasswordDialogInjector {
	private Provider<KlinkApi> apiServiceProvider;
	private MembersInjector<ForgotPasswordPresenter> forgotPasswordPresenterImplMembersInjector;
	private Provider<ContextView> provideViewProvider;
	private Provider<Context> provideContextProvider;
	private Provider<ForgotPasswordPresenter> forgotPasswordPresenterImplProvider;
	private Provider<PasswordResetView> providePresenterProvider;
	private MembersInjector<ForgotPasswordDialog> forgotPasswordDialogMembersInjector;

	private DaggerForgotPasswordComponent(Builder builder) {
		// The assert is checked only with JVM assertions enabled. The only caller is build(),
		// which has already verified every module.
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Each line reads providers assigned above it. Reordering would hand a null field to a
	 * factory, and the factories' own asserts are often disabled at runtime.
	 */
	private void initialize(Builder builder) {
		apiServiceProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);
		forgotPasswordPresenterImplMembersInjector = ForgotPasswordPresenter_MembersInjector.create(apiServiceProvider);
		// The ContextView here and the PasswordResetView binding further down both come from the
		// one ProfileModule2 passed to the builder as forgotPasswordModule.
		provideViewProvider = ProfileModule_ProvideSourceFactory.create(builder.forgotPasswordModule);
		provideContextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
		// The members injector lets the presenter's KlinkApi field be filled after construction.
		// The view and context go in through this factory.
		forgotPasswordPresenterImplProvider = ForgotPasswordPresenterFactory.create(forgotPasswordPresenterImplMembersInjector, provideViewProvider, provideContextProvider);
		providePresenterProvider = ProfileModule_ProvideViewFactory.create(builder.forgotPasswordModule, forgotPasswordPresenterImplProvider);
		// Dagger's no-op members injector goes in the first slot. What the dialog receives is
		// reached through providePresenterProvider, typed as PasswordResetView.
		forgotPasswordDialogMembersInjector = ForgotPasswordDialogFactory.create(MembersInjectors.noOp(), providePresenterProvider);
	}

	@Override
	public void inject(ForgotPasswordDialog dialog) {
		// Every call reuses the same injector and provider chain that initialize built, so any
		// number of dialogs can be injected by one component.
		forgotPasswordDialogMembersInjector.injectMembers(dialog);
	}

	public static final class Builder {
		private ProfileModule2 forgotPasswordModule;
		private NetworkModule networkModule;
		private ContextModule contextModule;
		private ActivityModule activityModule;

		private Builder() {}

		/**
		 * The setters throw NullPointerException on null, so an IllegalStateException here only
		 * means a setter was skipped. The checks run in field order, so the first missing module
		 * named is the one reported.
		 */
		public ForgotPasswordDialogInjector build() {
			if (forgotPasswordModule == null) {
				throw new IllegalStateException("forgotPasswordModule must be set");
			}
			if (networkModule == null) {
				throw new IllegalStateException("networkModule must be set");
			}
			if (contextModule == null) {
				throw new IllegalStateException("contextModule must be set");
			}
			// build() also demands an ActivityModule. If it is missing, build throws even when the
			// other three modules are present.
			if (activityModule == null) {
				throw new IllegalStateException("activityModule must be set");
			}
			return new DaggerForgotPasswordComponent(this);
		}

		public Builder forgotPasswordModule(ProfileModule2 forgotPasswordModule) {
			if (forgotPasswordModule == null) {
				throw new NullPointerException("forgotPasswordModule");
			}
			this.forgotPasswordModule = forgotPasswordModule;
			return this;
		}

		public Builder networkModule(NetworkModule networkModule) {
			if (networkModule == null) {
				throw new NullPointerException("networkModule");
			}
			this.networkModule = networkModule;
			return this;
		}

		public Builder contextModule(ContextModule contextModule) {
			if (contextModule == null) {
				throw new NullPointerException("contextModule");
			}
			this.contextModule = contextModule;
			return this;
		}

		public Builder activityModule(ActivityModule activityModule) {
			if (activityModule == null) {
				throw new NullPointerException("activityModule");
			}
			this.activityModule = activityModule;
			return this;
		}
	}
}
