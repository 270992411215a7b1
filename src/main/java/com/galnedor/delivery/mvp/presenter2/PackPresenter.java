/*
 * Fetches packages for given store and category ids and passes them to a pack list view. The
 * request is wrapped in showLoading and hideLoading calls that both pass this presenter. The api
 * field must be injected before showLists runs.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.util.Log;

import com.galnedor.delivery.mvp.model.Pack;
import com.galnedor.delivery.mvp.presenter.ListsView;
import com.galnedor.delivery.mvp.view.PackListView;
import com.galnedor.delivery.network.KlinkApi;

import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class PackPresenter implements ListsView {


    private PackListView view;
    private Context context;
    KlinkApi api;
    public PackPresenter(PackListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void showLists(List<String> storeIds, List<String> categoryIds) {
        Call<List<Pack>> call = api.getPackages(storeIds, categoryIds);
        // Loading is shown after the call is built but before it is queued, so the view is already
        // loading when any callback arrives.
        view.showLoading(this);
        call.enqueue(new Callback<List<Pack>>() {
            @Override
            public void onResponse(Response<List<Pack>> response) {
                // Both callbacks check for a null view before using it.
                if (view != null) {
                    view.hideLoading(PackPresenter.this);
                    view.showPacks(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure is logged and only ends the loading state; no packs are shown.
                Log.d("LOG", String.valueOf(t.getMessage()));
                if (view != null) {
                    view.hideLoading(PackPresenter.this);
                }
            }
        });
    }

}
