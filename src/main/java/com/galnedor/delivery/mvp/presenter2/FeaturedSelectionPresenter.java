/*
 * Requests featured articles for the saved store and passes the result or an error to a
 * FeaturedView. The view gets onFeaturedTap before the request and onFeaturedClose when it ends,
 * on success or failure.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.model.FeaturedSelectionItem;
import com.galnedor.delivery.mvp.presenter.ConfirmView;
import com.galnedor.delivery.mvp.view.FeaturedView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.prefs.StorePrefs;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;

public class FeaturedSelectionPresenter implements ConfirmView {

    /**
     * Null until FeaturedSelectionPresenterMembersInjector sets it, so showConfirm must only be
     * called on an injected instance.
     */
    KlinkApi apiService;

    private Context context;

    private FeaturedView view;

    public FeaturedSelectionPresenter(Context context, FeaturedView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void showConfirm() {
        List<String> id = new ArrayList<>();
        // A one-element list holding the saved store id as text; NavigationDrawerPresenter writes
        // that id when it picks a store.
        id.add(String.valueOf(StorePrefs.getStoreId(context)));

        view.onFeaturedTap();
        apiService.getFeaturedArticles(id).enqueue(new Callback<FeaturedSelectionItem>() {
            @Override
            public void onResponse(Response<FeaturedSelectionItem> response) {
                // A response without a body skips showFeatured but still closes.
                if (response.body() != null) {
                    view.showFeatured(response.body());
                }
                view.onFeaturedClose();
            }

            @Override
            public void onFailure(Throwable t) {
                view.onFeaturedClose();
                // A failed host lookup counts as being offline and shows a fixed alert; any other
                // error's message goes to showMessage together with this presenter.
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text),
                            context.getString(R.string.offline_text_bottom));
                } else {
                    view.showMessage(FeaturedSelectionPresenter.this, t.getMessage());
                }
            }
        });
    }
}
