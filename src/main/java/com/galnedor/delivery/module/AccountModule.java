package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.AccountPresenter;
import com.galnedor.delivery.mvp.presenter.impl.AccountPresenterImpl;
import com.galnedor.delivery.mvp.view.AccountView;

/**
 * Supplies the view given at construction and exposes AccountPresenterImpl as AccountPresenter.
 */
public class AccountModule {
	private AccountView view;

	public AccountModule(AccountView view) {
		this.view = view;
	}

	public AccountView provideView() {
		return view;
	}

	public AccountPresenter providePresenter(AccountPresenterImpl presenter) {
		return presenter;
	}
}
