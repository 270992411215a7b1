/*
 * Keeps the SearchResultView given at construction for provideView, and providePresenter returns
 * its CheckoutPresenterImpl argument typed as CardListView.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.CardListView;
import com.galnedor.delivery.mvp.presenter2.CheckoutPresenterImpl;
import com.galnedor.delivery.mvp.view.SearchResultView;

public class CheckoutModule {
	private SearchResultView view;

	public CheckoutModule(SearchResultView view) {
		this.view = view;
	}

	public SearchResultView provideView() {
		return view;
	}

	public CardListView providePresenter(CheckoutPresenterImpl presenter) {
		return presenter;
	}
}
