/*
 * Builds the providers that fill a PackItemsFragment. ServiceFieldInjector wraps the KlinkApi
 * provider as the PackItemPresenter members injector. PackItemPresenterFactory combines that
 * injector with the Context provider and ShipmentModule's PackItemView source. ShipmentModule's
 * view factory then turns the presenter provider into a ChoiceView provider for the fragment
 * injector. Builder.build checks the three modules before the private constructor runs initialize,
 * and inject only delegates.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.ShipmentModule;
import com.galnedor.delivery.module.ShipmentModule_ProvideSourceFactory;
import com.galnedor.delivery.module.ShipmentModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.ChoiceView;
import com.galnedor.delivery.mvp.presenter2.PackItemPresenter;
import com.galnedor.delivery.mvp.presenter2.PackItemPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.ServiceFieldInjector;
import com.galnedor.delivery.mvp.view.PackItemView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.PackItemsFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires PackItemsFragment from ContextModule, NetworkModule and ShipmentModule. Each provider is
 * created once in initialize and reused for every inject call.
 */
@SuppressWarnings("unchecked")
public final class DaggerPackItemsFragmentComponent implements PackItemsFragmentInjector {
  /**
   * Fills PackItemsFragment with the single ChoiceView provider.
   */
  private MembersInjector<PackItemsFragment> packItemsFragmentMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<PackItemPresenter> packItemsPresenterProvider;

  /**
   * ChoiceView from ShipmentModule's view factory, wrapping packItemsPresenterProvider.
   */
  private Provider<ChoiceView> packItemsInteractorProvider;

  /**
   * Built by ServiceFieldInjector from the KlinkApi provider, and handed to
   * PackItemPresenterFactory.
   */
  private MembersInjector<PackItemPresenter> packItemsPresenterLazy;

  /**
   * PackItemView source from ShipmentModule, passed to PackItemPresenterFactory.
   */
  private Provider<PackItemView> packItemsRepositoryProvider;

  private Provider<KlinkApi> networkApiProvider;

  private DaggerPackItemsFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each line must follow the fields it reads, because an unassigned field is passed as null.
    // The network, context and repository providers all come before
    // PackItemPresenterFactory.create.
    this.networkApiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);
    this.packItemsPresenterLazy = ServiceFieldInjector.create(networkApiProvider);
    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
    this.packItemsRepositoryProvider = ShipmentModule_ProvideSourceFactory.create(builder.packItemModule);
    // Arguments go injector, Context, source, the same order CreditCardPresenterFactory uses.
    this.packItemsPresenterProvider =
        PackItemPresenterFactory.create(packItemsPresenterLazy, contextProvider, packItemsRepositoryProvider);
    this.packItemsInteractorProvider =
        ShipmentModule_ProvideViewFactory.create(builder.packItemModule, packItemsPresenterProvider);
    // Fully qualified because the PackItemsFragmentInjector this class implements lives in this
    // package under the same simple name.
    this.packItemsFragmentMembersInjector =
        com.galnedor.delivery.ui.fragment.PackItemsFragmentInjector.create(
            MembersInjectors.noOp(), packItemsInteractorProvider);
  }

  @Override
  public void inject(PackItemsFragment packItemsFragment) {
    packItemsFragmentMembersInjector.injectMembers(packItemsFragment);
  }

  /**
   * The shipment module is stored as packItemModule. Setters throw NullPointerException for null,
   * and build throws IllegalStateException for the first unset module, checked in the order
   * context, network, packItemModule.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule networkModule;

    private ShipmentModule packItemModule;

    private Builder() {}

    public PackItemsFragmentInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (packItemModule == null) {
        throw new IllegalStateException("packItemModule must be set");
      }
      return new DaggerPackItemsFragmentComponent(this);
    }

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder packItemModule(ShipmentModule packItemModule) {
      if (packItemModule == null) {
        throw new NullPointerException("packItemModule");
      }
      this.packItemModule = packItemModule;
      return this;
    }
  }
}
