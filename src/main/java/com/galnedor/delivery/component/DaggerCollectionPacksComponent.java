/*
 * Builds the object graph that fills the fields of CollectionPacksFragment. The NetworkModule
 * client feeds a members injector for PackPresenter. PackPresenterFactory joins that injector with
 * a PackListView provider taken from the CartModule and with the ContextModule context.
 * CartPresenterFactory then turns that presenter provider, using the same CartModule, into the
 * ListsView provider handed to the fragment injector. The nested Builder takes the three modules,
 * and build requires each one.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.CartModule;
import com.galnedor.delivery.module.CartPresenterFactory;
import com.galnedor.delivery.module.CartViewFactory;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.ListsView;
import com.galnedor.delivery.mvp.presenter2.PackPresenter;
import com.galnedor.delivery.mvp.presenter2.PackPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.PackPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.PackListView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.CollectionPacksFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerCollectionPacksComponent implements CollectionPacksFragmentInjector {
  private Provider<KlinkApi> networkApi;

  /**
   * Members injector for PackPresenter, built from networkApi and passed to PackPresenterFactory
   * rather than used directly.
   */
  private MembersInjector<PackPresenter> collectionPacksRepository;

  /**
   * PackListView provider from the CartModule held as collectionPacksModule; the same module
   * instance later builds collectionPacksViewProvider.
   */
  private Provider<PackListView> collectionPacksProvider;

  private Provider<Context> contextProvider;

  private Provider<PackPresenter> collectionPacksPresenter;

  /**
   * ListsView provider that is the only input, besides the no-op superclass step, of the fragment
   * injector.
   */
  private Provider<ListsView> collectionPacksViewProvider;

  private MembersInjector<CollectionPacksFragment> collectionPacksFragmentMembersInjector;

  private DaggerCollectionPacksComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order because each create call captures the field value it is
   * given at that moment, so a dependency assigned later would be passed as null.
   * PackPresenterFactory takes its arguments as repository, view, then context.
   */
  private void initialize(final Builder builder) {
    this.networkApi = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.collectionPacksRepository = PackPresenterMembersInjector.create(networkApi);

    this.collectionPacksProvider = CartViewFactory.create(builder.collectionPacksModule);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.collectionPacksPresenter =
        PackPresenterFactory.create(
            collectionPacksRepository, collectionPacksProvider, contextProvider);

    // Uses the same CartModule instance as collectionPacksProvider, so the view and the presenter
    // binding come from one module object.
    this.collectionPacksViewProvider =
        CartPresenterFactory.create(builder.collectionPacksModule, collectionPacksPresenter);

    // The no-op superclass injector means only what com.galnedor.delivery.ui.fragment.CollectionPacksFragmentInjector handles
    // is set.
    this.collectionPacksFragmentMembersInjector =
        com.galnedor.delivery.ui.fragment.CollectionPacksFragmentInjector.create(
            MembersInjectors.noOp(), collectionPacksViewProvider);
  }

  @Override
  public void inject(CollectionPacksFragment collectionPacksFragment) {
    collectionPacksFragmentMembersInjector.injectMembers(collectionPacksFragment);
  }

  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule networkModule;

    private CartModule collectionPacksModule;

    private Builder() {}

    /**
     * Checks contextModule, networkModule, then collectionPacksModule, and throws
     * IllegalStateException for the first one that is unset. On success it returns a new
     * component.
     */
    public CollectionPacksFragmentInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (collectionPacksModule == null) {
        throw new IllegalStateException("collectionPacksModule must be set");
      }
      return new DaggerCollectionPacksComponent(this);
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    /**
     * Rejects null immediately, so build's null check only catches a setter that was never called.
     * Calling it again replaces the module.
     */
    public Builder setCollectionPacksModule(CartModule collectionPacksModule) {
      if (collectionPacksModule == null) {
        throw new NullPointerException("collectionPacksModule");
      }
      this.collectionPacksModule = collectionPacksModule;
      return this;
    }
  }
}
