/*
 * Builds the object graph that fills the fields of ContactInfoFragment. The NetworkModule client
 * feeds a members injector for PhoneEditPresenter. PhoneEditPresenterFactory joins that injector
 * with the ContextModule context and a LoginView provider drawn from the OrderModule. The same
 * OrderModule then wraps the presenter provider into a PhoneEditContract provider that the
 * fragment injector uses. The nested Builder needs all three modules before build succeeds.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.OrderModule;
import com.galnedor.delivery.module.OrderPresenterFactory;
import com.galnedor.delivery.module.OrderViewFactory;
import com.galnedor.delivery.mvp.presenter.PhoneEditContract;
import com.galnedor.delivery.mvp.presenter2.PhoneEditPresenter;
import com.galnedor.delivery.mvp.presenter2.PhoneEditPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.PhoneEditPresenterMembersInjector;
import com.galnedor.delivery.mvp.view.LoginView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.ContactInfoFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerContactInfoComponent implements ContactInfoFragmentInjector {
  private Provider<KlinkApi> networkApi;

  /**
   * Members injector for PhoneEditPresenter, built from networkApi and given to
   * PhoneEditPresenterFactory.
   */
  private MembersInjector<PhoneEditPresenter> contactInfoRepository;

  private Provider<Context> contextProvider;

  /**
   * LoginView provider from the OrderModule stored as contactInfoModule.
   */
  private Provider<LoginView> contactInfoProvider;

  private Provider<PhoneEditPresenter> contactInfoPresenter;

  /**
   * PhoneEditContract provider built from the presenter provider; it is what the fragment
   * receives.
   */
  private Provider<PhoneEditContract> contactInfoViewProvider;

  private MembersInjector<ContactInfoFragment> contactInfoFragmentMembersInjector;

  private DaggerContactInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any factory that takes it, because create receives the
   * field's value at call time. Here PhoneEditPresenterFactory takes repository, context, then
   * view.
   */
  private void initialize(final Builder builder) {
    this.networkApi = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    this.contactInfoRepository = PhoneEditPresenterMembersInjector.create(networkApi);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.contactInfoProvider = OrderViewFactory.create(builder.contactInfoModule);

    this.contactInfoPresenter =
        PhoneEditPresenterFactory.create(
            contactInfoRepository, contextProvider, contactInfoProvider);

    // Reuses the same OrderModule instance that built contactInfoProvider.
    this.contactInfoViewProvider =
        OrderPresenterFactory.create(builder.contactInfoModule, contactInfoPresenter);

    // The no-op superclass injector means only what com.galnedor.delivery.ui.fragment.ContactInfoFragmentInjector sets is
    // filled.
    this.contactInfoFragmentMembersInjector =
        com.galnedor.delivery.ui.fragment.ContactInfoFragmentInjector.create(
            MembersInjectors.noOp(), contactInfoViewProvider);
  }

  @Override
  public void inject(ContactInfoFragment contactInfoFragment) {
    contactInfoFragmentMembersInjector.injectMembers(contactInfoFragment);
  }

  public static final class Builder {
    private OrderModule contactInfoModule;

    private NetworkModule networkModule;

    private ContextModule contextModule;

    private Builder() {}

    /**
     * Checks contactInfoModule first, then networkModule, then contextModule, and throws
     * IllegalStateException naming the first one missing. Otherwise it returns a new component.
     */
    public ContactInfoFragmentInjector build() {
      if (contactInfoModule == null) {
        throw new IllegalStateException("contactInfoModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      return new DaggerContactInfoComponent(this);
    }

    /**
     * Null throws NullPointerException at once instead of failing later in build. A repeated call
     * overwrites the stored module.
     */
    public Builder setContactInfoModule(OrderModule contactInfoModule) {
      if (contactInfoModule == null) {
        throw new NullPointerException("contactInfoModule");
      }
      this.contactInfoModule = contactInfoModule;
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }
  }
}
