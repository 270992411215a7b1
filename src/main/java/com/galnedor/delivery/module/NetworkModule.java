/*
 * Keeps an Android Context and, on each buildClient call, asks KlinkApiClient.getInstance with
 * that context for its KlinkApi.
 */
package com.galnedor.delivery.module;

import android.content.Context;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.KlinkApiClient;

public class NetworkModule {

    private Context context;

    public NetworkModule(Context context) {
        this.context = context;
    }

    public KlinkApi buildClient() {
        return KlinkApiClient.getInstance(context).getApi();
    }

}
