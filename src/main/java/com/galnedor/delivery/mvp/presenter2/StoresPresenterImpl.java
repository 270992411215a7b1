/*
 * Fetches the stores around a coordinate, records the first one as the current store and tells a
 * QuantityView which of three states applies; it also empties the cart locally and on the server.
 * showLocation drives the store lookup. On success it clears the saved store id, saveFirstStore
 * rewrites the id and the stored store object, and storeStatus picks OPENED, CLOSED or
 * NOT_AVAILABLE from the same response. hideLocation clears CartItemRepository both before the
 * server call and in its response callback. The API field is injected after construction by
 * StoresMembersInjector.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.util.Log;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.analytics.StoreDao;
import com.galnedor.delivery.mvp.model.StoreStates;
import com.galnedor.delivery.mvp.presenter.LocationView;
import com.galnedor.delivery.mvp.view.QuantityView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.StoresResponse;
import com.galnedor.delivery.prefs.StorePrefs;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * Loads the stores near a location and clears the cart.
 */
public class StoresPresenterImpl implements LocationView {

    private QuantityView view;
    private Context context;

    KlinkApi apiService;

    public StoresPresenterImpl(QuantityView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void showLocation(double latitude, double longitude) {
        Log.d("StoresPresenterimpl", "latitude " + latitude + " longtitude " + longitude);
        Call<StoresResponse> call;
        call = apiService.getStores(latitude, longitude);

        // Loading is shown only when a view is attached; the response callback repeats the check
        // before hiding it.
        if (view != null) {
            view.showLoading(this);
        }

        call.enqueue(new Callback<StoresResponse>() {
            @Override
            public void onResponse(Response<StoresResponse> response) {
                if (view != null) {
                    view.hideLoading(StoresPresenterImpl.this);

                    if (response.isSuccess()) {
                        //clear store id if exists
                        StorePrefs.clearStoreId(context);
                        // Clearing first means a response with no available and no unavailable
                        // stores leaves no store id saved, while saveFirstStore sets it again in
                        // every other case.
                        saveFirstStore(response.body());
                        view.setStoreState(storeStatus(response.body()));
                    } else {
                        try {
                            // For a non-success status the raw error body text is shown; reading
                            // it can throw IOException, whose message is shown instead.
                            view.showMessage(StoresPresenterImpl.this, response.errorBody().string());
                        } catch (IOException e) {
                            view.showMessage(StoresPresenterImpl.this, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(StoresPresenterImpl.this);

                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showMessage(StoresPresenterImpl.this, t.getMessage());
                }
            }
        });
    }

    @Override
    public void hideLocation() {
        //clear all items in the cart first
        CartItemRepository.clearItems();

        if (view != null) {
            view.onRetryLocation();
        }

        apiService.clearCart().enqueue(new Callback<com.squareup.okhttp.Response>() {
            @Override
            public void onResponse(Response<com.squareup.okhttp.Response> response) {
                // Any HTTP response, success or not, triggers onRemove, a second local cart clear
                // and onIncrement; only a transport failure takes the other branch.
                view.onRemove();
                CartItemRepository.clearItems();
                view.onIncrement();
            }

            @Override
            public void onFailure(Throwable t) {
                view.onRemove();

                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showMessage(StoresPresenterImpl.this, t.getMessage());
                }

            }
        });
    }

    private void saveFirstStore(StoresResponse storesResponse) {
        // Available stores take precedence. For example, with none available and two unavailable,
        // the first unavailable store's id is saved and that store replaces the previously stored
        // store object.
        if (!storesResponse.getAvailable().isEmpty()) {
            StorePrefs.setStoreId(context, storesResponse.getAvailable().get(0).getId());

            //remove previous store object
            StoreDao.deleteStore();
            StoreDao.saveStore(storesResponse.getAvailable().get(0));
        } else if (!storesResponse.getUnavailable().isEmpty()) {
            StorePrefs.setStoreId(context, storesResponse.getUnavailable().get(0).getId());
            //remove previous store object
            StoreDao.deleteStore();
            StoreDao.saveStore(storesResponse.getUnavailable().get(0));
        }
    }

    // OPENED: an available store, CLOSED: only unavailable stores, NOT_AVAILABLE: no stores
    private int storeStatus(StoresResponse storesResponse) {
        // Uses the same precedence as saveFirstStore, so the state matches the list the saved
        // store came from, or is NOT_AVAILABLE when nothing was saved.
        if (!storesResponse.getAvailable().isEmpty()) {
            return StoreStates.OPENED;
        } else if (!storesResponse.getUnavailable().isEmpty()) {
            return StoreStates.CLOSED;
        } else {
            return StoreStates.NOT_AVAILABLE;
        }
    }
}
