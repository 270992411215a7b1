/*
 * Holds the FeedbackView given at construction for provideView, while providePresenter returns its
 * FeedbackPresenterImpl argument typed as FeedbackPresenter.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.FeedbackPresenter;
import com.galnedor.delivery.mvp.presenter.impl.FeedbackPresenterImpl;
import com.galnedor.delivery.mvp.view.FeedbackView;

public class FeedbackModule {
	private FeedbackView view;

	public FeedbackModule(FeedbackView view) {
		this.view = view;
	}

	public FeedbackView provideView() {
		return view;
	}

	public FeedbackPresenter providePresenter(FeedbackPresenterImpl presenter) {
		return presenter;
	}
}
