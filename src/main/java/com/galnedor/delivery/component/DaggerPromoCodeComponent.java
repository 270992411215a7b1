/*
 * Wires a PromoCodeDialog to a RetryView supplied by a PromoCodePresenter. The Builder takes
 * context, network and SearchModule2 instances, and build insists all three are present before
 * constructing the component. In initialize, a KlinkApi provider feeds the presenter's members
 * injector. PromoCodePresenterFactory merges that injector with Context and NoteProgressView
 * providers. The module exposes the presenter provider as RetryView for PromoCodeDialogFactory.
 * inject delegates each dialog to that final injector.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.SearchModule2;
import com.galnedor.delivery.module.SearchModule_ProvideViewFactory;
import com.galnedor.delivery.module.SearchModule_ProvideSourceFactory;
import com.galnedor.delivery.mvp.presenter.RetryView;
import com.galnedor.delivery.mvp.presenter2.PromoCodePresenterFactory;
import com.galnedor.delivery.mvp.presenter2.PromoCodePresenter;
import com.galnedor.delivery.mvp.presenter2.PromoCodePresenterInjector;
import com.galnedor.delivery.mvp.view.NoteProgressView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.dialog.PromoCodeDialog;
import com.galnedor.delivery.ui.dialog.PromoCodeDialogFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires a RetryView into a PromoCodeDialog. Providers are created once per component and
 * shared by every inject call.
 */
public final class DaggerPromoCodeComponent implements PromoCodeDialogInjector {
  /**
   * Created once in initialize; all inject calls reuse it.
   */
  private MembersInjector<PromoCodeDialog> dialogInjectorLazy;

  private Provider<KlinkApi> apiProvider;

  private MembersInjector<PromoCodePresenter> presenterLazy;

  private Provider<Context> contextProvider;

  private Provider<NoteProgressView> viewProvider;

  private Provider<PromoCodePresenter> presenterProvider;

  private Provider<RetryView> useCaseProvider;

  private DaggerPromoCodeComponent(Builder builder) {
    // Honoured only with assertions enabled; build is the sole caller and passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory consumes fields assigned on earlier lines, so the assignment order is required;
   * moving one up would pass a null field.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // This members injector is the presenter's only route to KlinkApi.
    this.presenterLazy = PromoCodePresenterInjector.create(apiProvider);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // The SearchModule2 instance in promoCodeModule goes to both SearchModule factories, so it
    // backs the NoteProgressView input and the RetryView output alike.
    this.viewProvider = SearchModule_ProvideSourceFactory.create(builder.promoCodeModule);

    this.presenterProvider =
        PromoCodePresenterFactory.create(presenterLazy, contextProvider, viewProvider);

    // The module re-exposes the concrete presenter as RetryView for the dialog.
    this.useCaseProvider =
        SearchModule_ProvideViewFactory.create(builder.promoCodeModule, presenterProvider);

    // The first argument is Dagger's no-op MembersInjector, which injects nothing; useCaseProvider
    // is the only provider this injector receives.
    this.dialogInjectorLazy =
        PromoCodeDialogFactory.create(
            MembersInjectors.noOp(), useCaseProvider);
  }

  /**
   * Any number of dialogs may be injected; all go through the single chain from initialize.
   */
  @Override
  public void inject(PromoCodeDialog context) {
    dialogInjectorLazy.injectMembers(context);
  }

  /**
   * The private constructor limits creation to builder(); build returns the component as a
   * PromoCodeDialogInjector.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private SearchModule2 promoCodeModule;

    private Builder() {
    }

    public PromoCodeDialogInjector build() {
      // Order of checks is context, network, promoCode. Only the first missing module is reported,
      // so a builder lacking network and promoCode fails naming networkModule.
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (promoCodeModule == null) {
        throw new IllegalStateException("promoCodeModule must be set");
      }
      return new DaggerPromoCodeComponent(this);
    }

    /**
     * Fails fast with NullPointerException on null. A later call overwrites the stored module, and
     * this is returned for chaining.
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

    public Builder setPromoCodeModule(SearchModule2 promoCodeModule) {
      if (promoCodeModule == null) {
        throw new NullPointerException("promoCodeModule");
      }
      this.promoCodeModule = promoCodeModule;
      return this;
    }
  }
}
