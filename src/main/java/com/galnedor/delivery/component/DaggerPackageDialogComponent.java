/*
 * Connects a PackageDialog to an ItemsView by way of a PackageSubmitPresenter. The Builder gathers
 * context, network and StoreModule instances, and build verifies each before creating the
 * component. initialize links the providers in order. The KlinkApi provider feeds the presenter's
 * members injector. The PackageSubmitPresenter factory takes that injector together with the
 * Context and RetryView providers. The StoreModule turns the presenter provider into an ItemsView
 * provider. inject passes each dialog to the injector at the end of that chain.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.StoreModule;
import com.galnedor.delivery.module.StoreModule_ProvideViewFactory;
import com.galnedor.delivery.module.StoreModule_ProvideSourceFactory;
import com.galnedor.delivery.mvp.presenter.ItemsView;
import com.galnedor.delivery.mvp.presenter2.PackageSubmitPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.PackageSubmitPresenter;
import com.galnedor.delivery.mvp.presenter2.PackageSubmitPresenterInjector;
import com.galnedor.delivery.mvp.view.RetryView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.dialog.PackageDialog;
import com.galnedor.delivery.ui.dialog.PackageDialogFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a ItemsView into a PackageDialog. Every provider is built once in the
 * constructor and reused by each inject call.
 */
public final class DaggerPackageDialogComponent implements PackageDialogInjector {
  /**
   * Set once by initialize; every inject call delegates to this one instance.
   */
  private MembersInjector<PackageDialog> dialogInjectorLazy;

  private Provider<KlinkApi> apiProvider;

  private MembersInjector<PackageSubmitPresenter> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<RetryView> viewProvider;

  private Provider<PackageSubmitPresenter> presenterProvider;

  private Provider<ItemsView> useCaseProvider;

  private DaggerPackageDialogComponent(Builder builder) {
    // The assert runs only when assertions are enabled; build, the only caller, passes its own
    // instance.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every create call consumes fields assigned above it, and a field read before
   * its assignment would still be null.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // The KlinkApi reaches the presenter only through this members injector, not through the
    // factory's other arguments.
    this.presenterLazy = PackageSubmitPresenterInjector.create(apiProvider);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // packageDialogModule serves twice, here and in StoreModule_ProvideViewFactory, so one
    // StoreModule instance supplies both the RetryView and the ItemsView.
    this.viewProvider = StoreModule_ProvideSourceFactory.create(builder.packageDialogModule);

    this.presenterProvider =
        PackageSubmitPresenterFactory.create(presenterLazy, contextProvider, viewProvider);

    // Goes through the module so the dialog only ever sees the ItemsView interface,
    // not the Impl.
    this.useCaseProvider =
        StoreModule_ProvideViewFactory.create(builder.packageDialogModule, presenterProvider);

    // Dagger's no-op MembersInjector is the first argument and injects nothing; useCaseProvider is
    // the only provider given to PackageDialogFactory.
    this.dialogInjectorLazy =
        PackageDialogFactory.create(MembersInjectors.noOp(), useCaseProvider);
  }

  /**
   * Works for any number of dialogs, each handled by the same injector built in initialize.
   */
  @Override
  public void inject(PackageDialog context) {
    dialogInjectorLazy.injectMembers(context);
  }

  /**
   * Obtainable only through builder(), since its constructor is private; build hands back the
   * component typed as PackageDialogInjector.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private StoreModule packageDialogModule;

    private Builder() {
    }

    public PackageDialogInjector build() {
      // The order is context, network, packageDialog, and only the first unset module is named. An
      // empty builder fails with "contextModule must be set".
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (packageDialogModule == null) {
        throw new IllegalStateException("packageDialogModule must be set");
      }
      return new DaggerPackageDialogComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build. A repeated call
     * keeps the newest module, and the Builder is returned for chaining.
     */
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

    public Builder setPackageDialogModule(StoreModule packageDialogModule) {
      if (packageDialogModule == null) {
        throw new NullPointerException("packageDialogModule");
      }
      this.packageDialogModule = packageDialogModule;
      return this;
    }
  }
}
