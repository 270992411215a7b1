/*
 * Wraps FeedbackModule.providePresenter as a Factory of FeedbackPresenter. Each get() takes a
 * value from presenterProvider, routes it through the module and rejects null.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.FeedbackPresenter;
import com.galnedor.delivery.mvp.presenter.impl.FeedbackPresenterImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedbackModule_ProvidePresenterFactory implements Factory<FeedbackPresenter> {
	private final FeedbackModule module;
	private final Provider<FeedbackPresenterImpl> presenterProvider;

	public FeedbackModule_ProvidePresenterFactory(FeedbackModule module, Provider<FeedbackPresenterImpl> presenterProvider) {
		// These asserts run only with JVM assertions enabled. Otherwise a null argument fails
		// later, as a NullPointerException inside get().
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public FeedbackPresenter get() {
		FeedbackPresenter presenter = module.providePresenter(presenterProvider.get());
		// The module must not return null. A null result is turned into a NullPointerException
		// here.
		if (presenter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return presenter;
	}

	/**
	 * Static creation method taking the module and the FeedbackPresenterImpl provider.
	 */
	public static Factory<FeedbackPresenter> create(FeedbackModule module, Provider<FeedbackPresenterImpl> presenterProvider) {
		return new FeedbackModule_ProvidePresenterFactory(module, presenterProvider);
	}
}
