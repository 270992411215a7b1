/*
 * Assembles the graph for ItemCardDialog from a ContextModule and a BillingModule given to its
 * Builder. Once both are set, build() constructs the component. Its initialize chains Context and
 * InputView providers into ItemCardPresenterImpl, exposes that presenter as OptionsView through
 * BillingModule, and hands the result to the dialog's members injector. inject(dialog) then uses
 * that chain for each dialog it receives.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.BillingModule;
import com.galnedor.delivery.module.BillingModule_ProvideViewFactory;
import com.galnedor.delivery.module.BillingModule_ProvideSourceFactory;
import com.galnedor.delivery.mvp.presenter.OptionsView;
import com.galnedor.delivery.mvp.presenter2.ItemCardPresenterImpl;
import com.galnedor.delivery.mvp.presenter2.ItemCardPresenterImpl_Factory;
import com.galnedor.delivery.mvp.view.InputView;
import com.galnedor.delivery.ui.dialog.ItemCardDialog;
import com.galnedor.delivery.ui.dialog.ItemCardDialogFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Wires ItemCardDialog to its presenter. No KlinkApi or members injector is used here; the
 * presenter factory takes only context and view.
 */
public final class DaggerItemCardComponent implements ItemCardDialogInjector {
	private Provider<Context> provideContextProvider;
	private Provider<InputView> provideViewProvider;
	private Provider<ItemCardPresenterImpl> itemCardPresenterImplProvider;
	private Provider<OptionsView> providePresenterProvider;
	private MembersInjector<ItemCardDialog> itemCardDialogMembersInjector;

	private DaggerItemCardComponent(Builder builder) {
		// The check runs only under enabled JVM assertions, and build() is the sole caller.
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * The order follows dependencies: the context and view providers must exist before the
	 * presenter factory reads them, and that factory must exist before the OptionsView binding is
	 * built.
	 */
	private void initialize(Builder builder) {
		provideContextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
		// The one BillingModule supplies both the InputView here and, two steps later, the
		// OptionsView binding.
		provideViewProvider = BillingModule_ProvideSourceFactory.create(builder.itemCardModule);
		itemCardPresenterImplProvider = ItemCardPresenterImpl_Factory.create(provideContextProvider, provideViewProvider);
		providePresenterProvider = BillingModule_ProvideViewFactory.create(builder.itemCardModule, itemCardPresenterImplProvider);
		// The first argument is Dagger's no-op members injector. The dialog reaches its presenter
		// only through the OptionsView provider.
		itemCardDialogMembersInjector = ItemCardDialogFactory.create(MembersInjectors.noOp(), providePresenterProvider);
	}

	@Override
	public void inject(ItemCardDialog dialog) {
		itemCardDialogMembersInjector.injectMembers(dialog);
	}

	public static final class Builder {
		private ContextModule contextModule;
		private BillingModule itemCardModule;

		private Builder() {}

		/**
		 * Setters reject null outright, so these checks catch only a setter that was never called.
		 * contextModule is checked first.
		 */
		public ItemCardDialogInjector build() {
			if (contextModule == null) {
				throw new IllegalStateException("contextModule must be set");
			}
			if (itemCardModule == null) {
				throw new IllegalStateException("itemCardModule must be set");
			}
			return new DaggerItemCardComponent(this);
		}

		public Builder contextModule(ContextModule contextModule) {
			if (contextModule == null) {
				throw new NullPointerException("contextModule");
			}
			this.contextModule = contextModule;
			return this;
		}

		public Builder itemCardModule(BillingModule itemCardModule) {
			if (itemCardModule == null) {
				throw new NullPointerException("itemCardModule");
			}
			this.itemCardModule = itemCardModule;
			return this;
		}
	}
}
