/*
 * Factory that hands out the ContextModule's Context. All three components shown build their
 * Context provider through create.
 */
package com.galnedor.delivery.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextModule_ProvideContextFactory implements Factory<Context> {
	private final ContextModule module;

	public ContextModule_ProvideContextFactory(ContextModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Context get() {
		Context context = module.provideContext();
		// A ContextModule constructed with a null Context makes every get() throw here.
		if (context == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return context;
	}

	public static Factory<Context> create(ContextModule module) {
		return new ContextModule_ProvideContextFactory(module);
	}
}
