/*
 * Assembles the chain that gives a PasswordFragment a TipInfoView backed by
 * ChangePasswordPresenterImpl. The Builder must receive context, network and UpdatePasswordModule
 * instances before build will create the component. initialize then derives providers one from
 * another. KlinkApi goes into the presenter's members injector. That injector is combined with
 * StatusView and Context providers in ChangePasswordPresenterFactory. The module wraps the result
 * as TipInfoView. inject forwards the fragment to the final injector.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NetworkModule_ProvideClientFactory;
import com.galnedor.delivery.module.UpdatePasswordModule;
import com.galnedor.delivery.module.UpdatePasswordModule_ProvidePresenterFactory;
import com.galnedor.delivery.module.UpdatePasswordModule_ProvideViewFactory;
import com.galnedor.delivery.mvp.presenter.TipInfoView;
import com.galnedor.delivery.mvp.presenter2.ChangePasswordPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.ChangePasswordPresenterImpl;
import com.galnedor.delivery.mvp.presenter2.ChangePasswordMembersInjector;
import com.galnedor.delivery.mvp.view.StatusView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.ui.fragment.PasswordFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Wires an TipInfoView into a PasswordFragment. All providers are assembled once per
 * component.
 */
public final class DaggerPasswordComponent implements PasswordFragmentInjector {
  /**
   * Assigned once in initialize and shared by every inject call.
   */
  private MembersInjector<PasswordFragment> fragmentInjectorLazy;

  private Provider<KlinkApi> apiProvider;

  private MembersInjector<ChangePasswordPresenterImpl> presenterLazy;

  private Provider<StatusView> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<ChangePasswordPresenterImpl> presenterProvider;

  private Provider<TipInfoView> useCaseProvider;

  private DaggerPasswordComponent(Builder builder) {
    // Evaluated only when assertions are enabled; build, the only caller, never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Lines run in dependency order, because each create call takes providers assigned earlier;
   * swapping an assignment above its inputs would pass null.
   */
  private void initialize(final Builder builder) {

    this.apiProvider = NetworkModule_ProvideClientFactory.create(builder.networkModule);

    // KlinkApi reaches ChangePasswordPresenterImpl only through this members injector.
    this.presenterLazy = ChangePasswordMembersInjector.create(apiProvider);

    // builder.updatePasswordModule is read here and again for useCaseProvider, so one module
    // instance provides both the StatusView and the TipInfoView.
    this.viewProvider = UpdatePasswordModule_ProvideViewFactory.create(builder.updatePasswordModule);

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    // ChangePasswordPresenterFactory takes view before context, the reverse of several sibling
    // factories that take context first.
    this.presenterProvider =
        ChangePasswordPresenterFactory.create(presenterLazy, viewProvider, contextProvider);

    // The module republishes the Impl as TipInfoView, which the fragment receives.
    this.useCaseProvider = UpdatePasswordModule_ProvidePresenterFactory.create(builder.updatePasswordModule, presenterProvider);

    // Dagger's no-op MembersInjector occupies the first argument and injects nothing; only
    // useCaseProvider reaches the fragment injector.
    this.fragmentInjectorLazy =
        com.galnedor.delivery.ui.fragment.PasswordFragmentInjector.create(
            MembersInjectors.noOp(), useCaseProvider);
  }

  @Override
  public void inject(PasswordFragment context) {
    fragmentInjectorLazy.injectMembers(context);
  }

  /**
   * Its constructor is private, so builder() is the only entry point; build returns the component
   * as a PasswordFragmentInjector.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private NetworkModule networkModule;
    private UpdatePasswordModule updatePasswordModule;

    private Builder() {
    }

    public PasswordFragmentInjector build() {
      // Checked as context, network, then updatePassword; the first unset module throws, so with
      // only updatePasswordModule set the message names contextModule.
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (updatePasswordModule == null) {
        throw new IllegalStateException("updatePasswordModule must be set");
      }
      return new DaggerPasswordComponent(this);
    }

    /**
     * A null module throws NullPointerException right away. Otherwise the value replaces any
     * earlier one and the same Builder is returned.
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

    public Builder setUpdatePasswordModule(UpdatePasswordModule updatePasswordModule) {
      if (updatePasswordModule == null) {
        throw new NullPointerException("updatePasswordModule");
      }
      this.updatePasswordModule = updatePasswordModule;
      return this;
    }
  }
}
