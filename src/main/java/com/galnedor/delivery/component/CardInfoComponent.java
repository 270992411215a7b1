/*
 * Prepares CardInfoFragment's dependencies from the ContextModule, NetworkModule and
 * CardInfoModule held by the Builder. initialize sends the KlinkApi provider into a
 * DeleteCardPresenter members injector and joins it with PaymentView and Context providers into a
 * DeleteCardPresenter provider. CardInfoModule wraps that provider as a PagerView provider, which
 * is all the fragment's injector receives. build() returns the component typed as
 * CardInfoFragmentInjector.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.CardInfoModule;
import com.galnedor.delivery.module.CardInfoModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.CardInfoModule_ProvideViewFactory;
import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.mvp.presenter.PagerView;
import com.galnedor.delivery.mvp.presenter2.DeleteCardPresenter;
import com.galnedor.delivery.mvp.presenter2.DeleteCardPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.DeleteCardPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.PaymentView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.CardInfoFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CardInfoComponent implements CardInfoFragmentInjector {
  private Provider<KlinkApi> apiServiceProvider;

  private MembersInjector<DeleteCardPresenter> deleteCardPresenterMembersInjector;

  private Provider<PaymentView> paymentViewProvider;

  private Provider<Context> contextProvider;

  private Provider<DeleteCardPresenter> deleteCardPresenterProvider;

  private Provider<PagerView> pagerViewProvider;

  private MembersInjector<CardInfoFragment> cardInfoFragmentInjector;

  private CardInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each factory call uses providers from the lines above; fields are null until assigned, so
   * moving a step earlier passes null along.
   */
  private void initialize(final Builder builder) {

    this.apiServiceProvider =
        NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.deleteCardPresenterMembersInjector =
        DeleteCardPresenterMembersInjector.create(apiServiceProvider);

    this.paymentViewProvider =
        CardInfoModule_ProvideViewFactory.create(builder.cardInfoModule);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // Arguments run members injector, PaymentView provider, Context provider.
    this.deleteCardPresenterProvider =
        DeleteCardPresenterFactory.create(
            deleteCardPresenterMembersInjector, paymentViewProvider, contextProvider);

    // CardInfoModule appears twice: for the PaymentView above and here for the PagerView.
    this.pagerViewProvider =
        CardInfoModule_ProvidePresenterFactory.create(
            builder.cardInfoModule, deleteCardPresenterProvider);

    // Written in full because this package has its own CardInfoFragmentInjector interface with the
    // same simple name.
    this.cardInfoFragmentInjector =
        com.galnedor.delivery.ui.fragment.CardInfoFragmentInjector.create(
            MembersInjectors.noOp(), pagerViewProvider);
  }

  /**
   * Passes the fragment to the stored injector.
   */
  @Override
  public void inject(CardInfoFragment fragment) {
    cardInfoFragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private CardInfoModule cardInfoModule;

    private Builder() {}

    /**
     * contextModule is checked first, then networkModule, then cardInfoModule; a builder with only
     * cardInfoModule set fails with the contextModule message.
     */
    public CardInfoFragmentInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (cardInfoModule == null) {
        throw new IllegalStateException("cardInfoModule must be set");
      }
      return new CardInfoComponent(this);
    }

    /**
     * A null module throws NullPointerException at once; a repeated call overwrites the earlier
     * value.
     */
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

    public Builder cardInfoModule(CardInfoModule cardInfoModule) {
      if (cardInfoModule == null) {
        throw new NullPointerException("cardInfoModule");
      }
      this.cardInfoModule = cardInfoModule;
      return this;
    }
  }
}
