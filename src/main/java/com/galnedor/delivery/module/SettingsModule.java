/*
 * Holds one AccountView and passes a ProfileUpdatePresenter through as ProfileView; both methods
 * return their inputs unchanged, with no checks.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.ProfileView;
import com.galnedor.delivery.mvp.presenter2.ProfileUpdatePresenter;
import com.galnedor.delivery.mvp.view.AccountView;

/**
 * Supplies the view given at construction and exposes ProfileUpdatePresenter as ProfileView.
 */
public class SettingsModule {
	private AccountView view;

	public SettingsModule(AccountView view) {
		this.view = view;
	}

	public AccountView provideView() {
		return view;
	}

	/**
	 * Compiles only because ProfileUpdatePresenter is a ProfileView; a null presenter comes back
	 * as null.
	 */
	public ProfileView providePresenter(ProfileUpdatePresenter presenter) {
		return presenter;
	}
}
