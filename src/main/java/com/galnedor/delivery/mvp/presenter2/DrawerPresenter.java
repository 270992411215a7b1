/*
 * Loads drawer content for the store id kept in StorePrefs. showEmptyState runs two requests in a
 * chain: collections first, then the home header. Only after both does it hand the collections to
 * the view, and every path through that chain ends in view.onLoadMore so the view can leave its
 * loading state. hideEmptyState runs a separate chain: the home header, then the store's packages,
 * to find the pack whose id the header names. The api field is assigned after construction and
 * must be set before either entry method runs.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.util.Log;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.model.Collection;
import com.galnedor.delivery.mvp.model.Pack;
import com.galnedor.delivery.mvp.presenter.EmptyStateView;
import com.galnedor.delivery.mvp.view.CollectionView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.HomeHeader;
import com.galnedor.delivery.prefs.StorePrefs;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;

public class DrawerPresenter implements EmptyStateView {


    private CollectionView view;
    private Context context;
    /**
     * Package-private so an injector can assign it after construction; every request method
     * dereferences it.
     */
    KlinkApi api;
    public DrawerPresenter(CollectionView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void showEmptyState() {
        // The API takes a list of store ids; here it always holds the single id from StorePrefs,
        // converted to a string.
        List<String> storeIds = new ArrayList<>();
        storeIds.add(String.valueOf(StorePrefs.getStoreId(context)));
        // Called before the request is queued so the view enters its refresh state; each callback
        // path below ends it through onLoadMore.
        view.onRefreshCollections();
        api.getCollections(storeIds).enqueue(new Callback<List<Collection>>() {
            @Override
            public void onResponse(Response<List<Collection>> response) {
                // isSuccess already means 2xx. The extra check narrows this to exactly 200, so for
                // example a 204 shows nothing and only onLoadMore is called.
                if(response.isSuccess() && response.code() == 200) {
                    loadFeaturedHeader(response.body());
                } else {
                    view.onLoadMore();
                }
            }

            // An UnknownHostException is treated as being offline and shows the offline alert; the
            // message of any other failure goes to the view's setSearchQuery.
            @Override
            public void onFailure(Throwable t) {
                view.onLoadMore();
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.setSearchQuery(t.getMessage());
                }
            }
        });
    }

    /**
     * Second step of showEmptyState: fetches the home header for the same store and shows the
     * already loaded collections, with or without its featured image. If this request fails, the
     * collections are not shown at all; only onLoadMore is called.
     */
    private void loadFeaturedHeader(final List<Collection> collectionItemList) {
        List<String> storeIds = new ArrayList<>();
        storeIds.add(String.valueOf(StorePrefs.getStoreId(context)));
        api.getHome(storeIds).enqueue(new Callback<HomeHeader>() {
            @Override
            public void onResponse(Response<HomeHeader> response) {
                // A missing body or a missing featured image URL falls back to the plain list
                // instead of the titled one.
                if (response.body() == null || response.body().getFeaturedImageURL() == null) {
                    view.showCollections(collectionItemList);
                    view.onLoadMore();
                } else {
                    view.showCollectionsTitled(collectionItemList, response.body().getFeaturedImageURL());
                    view.onLoadMore();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.onLoadMore();
                Log.d("DrawerPresenter", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void hideEmptyState() {

        List<String> storeIds = new ArrayList<>();
        storeIds.add(String.valueOf(StorePrefs.getStoreId(context)));

        // A null body ends the chain without touching the view, and failures are only logged.
        api.getHome(storeIds).enqueue(new Callback<HomeHeader>() {
            @Override
            public void onResponse(Response<HomeHeader> response) {
                if (response.body() != null) {
                    view.onSelectCollection(response.body().getImage());
                    // The header's id selects which pack image the next request looks for.
                    loadPackImage(response.body().getId());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("DrawerPresenter", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * Fetches every package for the store and reports the image of each pack whose id equals the
     * header's id. A null body or a failure shows nothing.
     */
    private void loadPackImage(final int id) {
        List<String> storeIds = new ArrayList<>();
        storeIds.add(String.valueOf(StorePrefs.getStoreId(context)));

        api.getPackagesForStores(storeIds).enqueue(new Callback<List<Pack>>() {
            @Override
            public void onResponse(Response<List<Pack>> response) {
                if (response.body() != null) {
                    for (Pack pack : response.body()) {
                        // Every match is reported, so duplicate pack ids would call
                        // showStatusMessage more than once.
                        if(pack.getId() == id) {
                            view.showStatusMessage(id, pack.getImage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

}
