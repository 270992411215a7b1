/*
 * Produces TipInfoView for Dagger in two steps per get(): fetch a ChangePasswordPresenterImpl from
 * the provider, then pass it through UpdatePasswordModule.providePresenter, which returns it as
 * is. The static create builds the same factory as the constructor.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.mvp.presenter.TipInfoView;
import com.galnedor.delivery.mvp.presenter2.ChangePasswordPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() takes a ChangePasswordPresenterImpl from the provider and returns it as TipInfoView.
 */
public final class UpdatePasswordModule_ProvidePresenterFactory implements Factory<TipInfoView> {
  private final UpdatePasswordModule module;
  private final Provider<ChangePasswordPresenterImpl> changePasswordPresenterImplProvider;

  public UpdatePasswordModule_ProvidePresenterFactory(UpdatePasswordModule module, Provider<ChangePasswordPresenterImpl> changePasswordPresenterImplProvider) {
    // Java asserts are skipped unless assertions are enabled, so these checks may not run; a null
    // module then fails at the first get().
    assert module != null;
    this.module = module;
    assert changePasswordPresenterImplProvider != null;
    this.changePasswordPresenterImplProvider = changePasswordPresenterImplProvider;
  }

  @Override
  public TipInfoView get() {
    TipInfoView presenter = module.providePresenter(changePasswordPresenterImplProvider.get());
    // providePresenter returns its argument, so a null here means the provider returned null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<TipInfoView> create(UpdatePasswordModule module, Provider<ChangePasswordPresenterImpl> changePasswordPresenterImplProvider) {
    return new UpdatePasswordModule_ProvidePresenterFactory(module, changePasswordPresenterImplProvider);
  }
}
