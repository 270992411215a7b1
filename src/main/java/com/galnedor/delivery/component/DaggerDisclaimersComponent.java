/*
 * Builds the object graph that fills the fields of DisclaimersDialog, and it is the only component
 * here with no NetworkModule. The ContextModule context and a TapView provider from SearchModule
 * go straight into SignOutPresenterFactory, with no members-injector step for the presenter.
 * SearchPresenterFactory, using the same SearchModule, turns that presenter provider into the
 * BackView provider given to the dialog injector. build needs both modules.
 */
package com.galnedor.delivery.component;

import android.content.Context;

import com.galnedor.delivery.module.ContextModule_ProvideContextFactory;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.SearchModule;
import com.galnedor.delivery.module.SearchPresenterFactory;
import com.galnedor.delivery.module.SearchViewFactory;
import com.galnedor.delivery.mvp.presenter.BackView;
import com.galnedor.delivery.mvp.presenter2.SignOutPresenterFactory;
import com.galnedor.delivery.mvp.presenter2.SignOutPresenterImpl;
import com.galnedor.delivery.mvp.view.TapView;
import com.galnedor.delivery.ui.dialog.DisclaimersDialog;
import com.galnedor.delivery.ui.dialog.DisclaimersDialogFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerDisclaimersComponent implements DisclaimersDialogInjector {
  private Provider<Context> contextProvider;

  private Provider<TapView> disclaimersProvider;

  /**
   * Unlike the repository fields of the other components, this one is a Provider of the presenter
   * itself, not a members injector.
   */
  private Provider<SignOutPresenterImpl> disclaimersRepository;

  private Provider<BackView> disclaimersViewProvider;

  private MembersInjector<DisclaimersDialog> disclaimersDialogMembersInjector;

  private DaggerDisclaimersComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The context and view providers must exist before SignOutPresenterFactory captures them, and
   * disclaimersRepository must exist before SearchPresenterFactory does.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);

    this.disclaimersProvider = SearchViewFactory.create(builder.disclaimersDialogModule);

    this.disclaimersRepository =
        SignOutPresenterFactory.createFactory(contextProvider, disclaimersProvider);

    this.disclaimersViewProvider =
        SearchPresenterFactory.create(builder.disclaimersDialogModule, disclaimersRepository);

    // DisclaimersDialogFactory returns the dialog's members injector; the no-op argument means no
    // superclass fields are set.
    this.disclaimersDialogMembersInjector =
        DisclaimersDialogFactory.create(MembersInjectors.noOp(), disclaimersViewProvider);
  }

  @Override
  public void inject(DisclaimersDialog disclaimersDialog) {
    disclaimersDialogMembersInjector.injectMembers(disclaimersDialog);
  }

  public static final class Builder {
    private ContextModule contextModule;

    private SearchModule disclaimersDialogModule;

    private Builder() {}

    /**
     * Checks contextModule, then disclaimersDialogModule, and throws IllegalStateException for the
     * first one that is unset.
     */
    public DisclaimersDialogInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (disclaimersDialogModule == null) {
        throw new IllegalStateException("disclaimersDialogModule must be set");
      }
      return new DaggerDisclaimersComponent(this);
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    /**
     * Null throws NullPointerException at once, and a later call replaces the module.
     */
    public Builder setDisclaimersDialogModule(SearchModule disclaimersDialogModule) {
      if (disclaimersDialogModule == null) {
        throw new NullPointerException("disclaimersDialogModule");
      }
      this.disclaimersDialogModule = disclaimersDialogModule;
      return this;
    }
  }
}
