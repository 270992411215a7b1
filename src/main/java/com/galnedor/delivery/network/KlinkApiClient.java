/*
 * Builds the process-wide Retrofit implementation of KlinkApi and keeps the stored access and
 * refresh tokens current for it. The first getInstance call creates the client and fixes its
 * Context. initRetrofit wires up a Gson converter, an OkHttp client with AuthInterceptor followed
 * by a logging interceptor, and a 30-second read timeout. AuthInterceptor adds the stored bearer
 * token. On a 403 it calls back into refreshAccessToken, which runs refreshSession synchronously
 * through the same interceptor and saves the new tokens in AuthPrefs. A per-thread flag stops that
 * nested call from starting another refresh.
 */
package com.galnedor.delivery.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnedor.delivery.mvp.model.Variants;
import com.galnedor.delivery.network.adapter.VariantsDeserializer;
import com.galnedor.delivery.network.model.AuthenticationResponse;
import com.galnedor.delivery.network.model.RefreshTokenRequest;
import com.galnedor.delivery.prefs.AuthPrefs;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import io.realm.RealmObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class KlinkApiClient implements TokenProvider {

    private static final String TAG = KlinkApiClient.class.getSimpleName();
    /**
     * volatile so that a thread which skips the synchronized block still sees a fully built
     * instance.
     */
    private static volatile KlinkApiClient instance = null;
    private KlinkApi api;
    private Context context;
    /**
     * Set only while refreshAccessToken runs. A ThreadLocal works here because execute runs the
     * interceptor chain on the calling thread, so only the nested refresh request sees the flag.
     */
    private final ThreadLocal<Boolean> refreshing = new ThreadLocal<>();

    /**
     * Double-checked locking. The context passed on the first call is kept for all later calls,
     * and contexts passed afterwards are ignored.
     */
    public static KlinkApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (KlinkApiClient.class) {
                if (instance == null) {
                    KlinkApiClient.instance = new KlinkApiClient(context);
                }
            }
        }

        return KlinkApiClient.instance;
    }

    /**
     * initRetrofit runs before context is assigned. That order works because the interceptor reads
     * context only when a request executes.
     */
    private KlinkApiClient(Context context) {
        initRetrofit();
        this.context = context;
    }

    private void initRetrofit() {
        // LOWER_CASE_WITH_UNDERSCORES maps a Java field accessToken to the JSON key access_token
        // in both directions.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssz")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                        // Fields declared on RealmObject itself are skipped, so Realm's own state
                        // is neither serialised nor filled. Fields declared by subclasses are
                        // kept.
                        return fieldAttributes.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        return false;
                    }
                })
                .registerTypeAdapter(Variants.class, new VariantsDeserializer())
                .create();

        OkHttpClient client = new OkHttpClient();
        // Added before the logging interceptor, so each proceed made by the auth interceptor,
        // including the retry, passes through the logger.
        client.interceptors().add(new AuthInterceptor(this));
        configureLogging(client);
        client.setReadTimeout(30, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("klink.api.url", "https://api.shop.example"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();

        api = retrofit.create(KlinkApi.class);
    }

    private class AuthInterceptor implements Interceptor {

        private final TokenProvider tokenProvider;

        private AuthInterceptor(TokenProvider tokenProvider) {
            this.tokenProvider = tokenProvider;
        }

        @Override
        public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {

            Request original = chain.request();
            Request request = original;

            // When no token is stored, the request goes out without an Authorization header.
            if (AuthPrefs.hasAccessToken(context)) {
                String accessToken = AuthPrefs.getAccessToken(context);

                request = original.newBuilder()
                    .addHeader("Authorization", "Bearer " + accessToken)
                    .build();
            }

            com.squareup.okhttp.Response response = chain.proceed(request);

            // Retries at most once, and a second 403 is returned as is. The flag check means a 403
            // on the refresh request itself goes back to refreshAccessToken instead of starting
            // another refresh.
            if (response.code() == 403 && !Boolean.TRUE.equals(refreshing.get())) {
                String newAccessToken = tokenProvider.refreshAccessToken(context);
                // Rebuilt from original rather than from request, so the old Authorization header
                // is not sent alongside the new one.
                request = original.newBuilder()
                        .addHeader("Authorization", "Bearer " + newAccessToken)
                        .build();

                response = chain.proceed(request);
            }

            return response;
        }
    }

    public void configureLogging(OkHttpClient client) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, so headers carrying tokens are not
        // written to the log.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        client.interceptors().add(httpLoggingInterceptor);
    }

    public KlinkApi getApi() {
        return api;
    }

    @Override
    public String refreshAccessToken(Context context) {
        String result;
        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest("YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                "refresh_token",
                AuthPrefs.getRefreshToken(context));
        Call<AuthenticationResponse> authenticationResponseCall = api.refreshSession(refreshTokenRequest);
        try {
            // Set before execute so that the interceptor handling the refresh request sees it. The
            // finally block clears it even when execute throws.
            refreshing.set(true);
            Response<AuthenticationResponse> response = authenticationResponseCall.execute();
            Log.d(TAG, response.code() + " Token refreshed");
            AuthPrefs.setAccessToken(response.body().getAccessToken(), context);
            AuthPrefs.setRefreshToken(response.body().getRefreshToken(), context);
            result = response.body().getAccessToken();
        } catch (Exception e) {
            Log.e("refresh_token-err:", e.getMessage() == null ? "Refresh token fail." : e.getMessage());
            result = AuthPrefs.getAccessToken(context);
        } finally {
            refreshing.remove();
        }

        return result;
    }
}
