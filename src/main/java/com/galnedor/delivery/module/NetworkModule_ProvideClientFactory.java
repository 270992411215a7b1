/*
 * Supplies a KlinkApi to Dagger by calling NetworkModule.buildClient on every get(), so the API
 * comes from whatever KlinkApiClient.getInstance returns at that moment.
 */
package com.galnedor.delivery.module;

import com.galnedor.delivery.network.KlinkApi;
import dagger.internal.Factory;

public final class NetworkModule_ProvideClientFactory implements Factory<KlinkApi> {
  private final NetworkModule module;

  public NetworkModule_ProvideClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public KlinkApi get() {
    KlinkApi api = module.buildClient();
    // A null API from the client becomes an immediate exception instead of being injected.
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<KlinkApi> create(NetworkModule module) {
    return new NetworkModule_ProvideClientFactory(module);
  }
}
