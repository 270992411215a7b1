/*
 * Builds the providers that fill a NewCardFragment. A CreditCardPresenter members injector holding
 * the KlinkApi provider goes into CreditCardPresenterFactory together with the Context provider
 * and OrderModule2's DetailsView source. OrderModule2's view factory wraps that presenter provider
 * as a CardSaveView provider, and the fragment injector receives it. Builder.build checks the
 * three modules before the private constructor runs initialize.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.OrderModule2;
import com.galnedor.delivery.module.OrderModule_ProvideSourceFactory;
import com.galnedor.delivery.module.OrderModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.CardSaveView;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenter;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.CreditCardPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.DetailsView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.NewCardFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires NewCardFragment from ContextModule, NetworkModule and OrderModule2. Each provider is
 * created once in initialize and reused for every inject call.
 */
@SuppressWarnings("unchecked")
public final class DaggerNewCardFragmentComponent implements NewCardFragmentInjector {
  /**
   * CardSaveView from OrderModule2's view factory, the only provider the fragment injector
   * receives.
   */
  private Provider<CardSaveView> newCardInteractorProvider;

  /**
   * DetailsView source from OrderModule2, passed to CreditCardPresenterFactory.
   */
  private Provider<DetailsView> newCardRepositoryProvider;

  private Provider<CreditCardPresenter> newCardPresenterProvider;

  private Provider<KlinkApi> networkApiProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<NewCardFragment> newCardFragmentMembersInjector;

  /**
   * Gives the KlinkApi provider to presenters built by newCardPresenterProvider.
   */
  private MembersInjector<CreditCardPresenter> newCardPresenterLazy;

  private DaggerNewCardFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each line must come after the fields it reads, because an unassigned field is passed as
    // null. networkApiProvider comes first, and the context and repository providers come before
    // CreditCardPresenterFactory.create.
    this.networkApiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);
    this.newCardPresenterLazy = CreditCardPresenterMembersInjector.create(networkApiProvider);
    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
    this.newCardRepositoryProvider = OrderModule_ProvideSourceFactory.create(builder.newCardModule);
    // Arguments go injector, Context, source, whereas LoginPresenterFactory takes the source
    // before the Context.
    this.newCardPresenterProvider =
        CreditCardPresenterFactory.create(newCardPresenterLazy, contextProvider, newCardRepositoryProvider);
    this.newCardInteractorProvider =
        OrderModule_ProvideViewFactory.create(builder.newCardModule, newCardPresenterProvider);
    // Fully qualified because the NewCardFragmentInjector this class implements lives in this
    // package under the same simple name.
    this.newCardFragmentMembersInjector =
        com.galnedor.delivery.ui.fragment.NewCardFragmentInjector.create(MembersInjectors.noOp(), newCardInteractorProvider);
  }

  @Override
  public void inject(NewCardFragment newCardFragment) {
    newCardFragmentMembersInjector.injectMembers(newCardFragment);
  }

  /**
   * The card module is an OrderModule2 stored as newCardModule. Setters throw NullPointerException
   * for null, and build throws IllegalStateException for the first unset module, checked in the
   * order context, network, newCardModule.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule networkModule;

    private OrderModule2 newCardModule;

    private Builder() {}

    public NewCardFragmentInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (newCardModule == null) {
        throw new IllegalStateException("newCardModule must be set");
      }
      return new DaggerNewCardFragmentComponent(this);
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

    public Builder newCardModule(OrderModule2 newCardModule) {
      if (newCardModule == null) {
        throw new NullPointerException("newCardModule");
      }
      this.newCardModule = newCardModule;
      return this;
    }
  }
}
