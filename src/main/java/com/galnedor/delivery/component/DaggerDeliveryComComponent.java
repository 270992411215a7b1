/*
 * Component for DeliveryComActivity whose injection sets nothing: initialize stores no providers,
 * and inject hands the activity to a no-op members injector. The Builder still requires a
 * NetworkModule and a ContextModule before build returns a component.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.ui.activity.DeliveryComActivity;

import dagger.internal.MembersInjectors;

public final class DaggerDeliveryComComponent implements DeliveryComActivityInjector {
  private DaggerDeliveryComComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds no providers, so there is no wiring order to keep.
   */
  private void initialize(final Builder builder) {}

  @Override
  public void inject(DeliveryComActivity deliveryComActivity) {
    // MembersInjectors.noOp() leaves every field of the activity as it was.
    MembersInjectors.noOp().injectMembers(deliveryComActivity);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private ContextModule contextModule;

    private Builder() {}

    /**
     * Throws IllegalStateException for the first unset module, checking networkModule before
     * contextModule.
     */
    public DeliveryComActivityInjector build() {
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      return new DaggerDeliveryComComponent(this);
    }

    /**
     * Null is rejected with NullPointerException, and a later call replaces the stored module.
     */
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
