package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.di.module.ItemCardModule;
import com.galnedor.delivery.di.module.ItemCardModule_ProvidePresenterFactory;
import com.galnedor.delivery.di.module.ItemCardModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.ItemCardPresenter;
import com.galnedor.delivery.mvp.presenter2.ItemCardPresenterImpl;
import com.galnedor.delivery.mvp.presenter2.ItemCardPresenterImpl_Factory;
import com.galnedor.delivery.mvp.view.ItemCardView;
import com.galnedor.delivery.ui.dialog.ItemCardDialog;
import com.galnedor.delivery.ui.dialog.ItemCardDialog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Wires ItemCardDialog to its presenter. No ApiService or members injector is used here; the
 * presenter factory takes only context and view.
 */
public final class DaggerItemCardComponent implements ItemCardComponent {
	private Provider<Context> provideContextProvider;
	private Provider<ItemCardView> provideViewProvider;
	private Provider<ItemCardPresenterImpl> itemCardPresenterImplProvider;
	private Provider<ItemCardPresenter> providePresenterProvider;
	private MembersInjector<ItemCardDialog> itemCardDialogMembersInjector;

	private DaggerItemCardComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * The context and view providers must exist before the presenter factory that takes them. That
	 * factory must exist before the binding and the dialog injector.
	 */
	private void initialize(Builder builder) {
		provideContextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
		provideViewProvider = ItemCardModule_ProvideViewFactory.create(builder.itemCardModule);
		itemCardPresenterImplProvider = ItemCardPresenterImpl_Factory.create(provideContextProvider, provideViewProvider);
		providePresenterProvider = ItemCardModule_ProvidePresenterFactory.create(builder.itemCardModule, itemCardPresenterImplProvider);
		// noOp stands for the dialog's supertype, so only the dialog's own fields are injected.
		itemCardDialogMembersInjector = ItemCardDialog_MembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
	}

	@Override
	public void inject(ItemCardDialog dialog) {
		itemCardDialogMembersInjector.injectMembers(dialog);
	}

	public static final class Builder {
		private ContextModule contextModule;
		private ItemCardModule itemCardModule;

		private Builder() {}

		/**
		 * Both modules must be set, or this throws IllegalStateException.
		 */
		public ItemCardComponent build() {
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

		public Builder itemCardModule(ItemCardModule itemCardModule) {
			if (itemCardModule == null) {
				throw new NullPointerException("itemCardModule");
			}
			this.itemCardModule = itemCardModule;
			return this;
		}
	}
}
