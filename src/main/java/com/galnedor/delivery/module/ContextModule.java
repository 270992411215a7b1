/*
 * Stores the Context given at construction and returns that same reference from provideContext.
 */
package com.galnedor.delivery.module;

import android.content.Context;

public class ContextModule {
	private Context context;

	public ContextModule(Context context) {
		this.context = context;
	}

	public Context provideContext() {
		return context;
	}
}
