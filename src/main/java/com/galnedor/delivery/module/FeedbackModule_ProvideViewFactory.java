/*
 * Exposes FeedbackModule.provideView as a Factory of FeedbackView. Every get() returns the
 * module's stored view and throws a NullPointerException when that view is null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.view.FeedbackView;

import dagger.internal.Factory;

public final class FeedbackModule_ProvideViewFactory implements Factory<FeedbackView> {
	private final FeedbackModule module;

	public FeedbackModule_ProvideViewFactory(FeedbackModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public FeedbackView get() {
		FeedbackView view = module.provideView();
		// A FeedbackModule built with a null view makes every call fail here.
		if (view == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return view;
	}

	public static Factory<FeedbackView> create(FeedbackModule module) {
		return new FeedbackModule_ProvideViewFactory(module);
	}
}
