/*
 * Callback that AuthInterceptor uses to get a fresh access token after a 403 response.
 */
package com.galnedor.delivery.network;

import android.content.Context;

public interface TokenProvider {
    String refreshAccessToken(Context context);
}
