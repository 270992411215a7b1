/*
 * Loads the items of a package for an entity id and a list of slot ids and pushes them to the
 * view: onLoadItems is called before the request is queued, and a successful reply fills the name,
 * description and items and then calls onReload. HTTP errors and network failures hide the loading
 * state and show a message, with an offline alert for an unknown host. apiService is set by field
 * injection after construction, so showChoices needs injection to have run.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.view.PackItemView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.PackItemResponse;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class PackItemPresenter implements com.galnedor.delivery.mvp.presenter.ChoiceView {

    /**
     * Filled by the members injector after the constructor returns; showChoices dereferences it
     * directly.
     */
    @Inject
    KlinkApi apiService;

    private Context context;
    private PackItemView view;

    public PackItemPresenter(Context context, PackItemView packItemView) {
        this.context = context;
        this.view = packItemView;
    }

    @Override
    public void showChoices(String entityId, List<String> slotIdList) {
        // Building the call sends nothing; the request starts only at enqueue, after the view has
        // been told that loading began.
        Call<PackItemResponse> packageItemCall = apiService.getPackageItems(entityId, slotIdList);
        if(view != null) view.onLoadItems();
        packageItemCall.enqueue(new Callback<PackItemResponse>() {
            @Override
            public void onResponse(Response<PackItemResponse> response) {
                // Results are shown only for a successful reply while a view is attached. An
                // unsuccessful HTTP reply clears the loading state and shows its message.
                if (response.isSuccess()) {
                    if(view != null) {
                        //Show package item
                        view.setPackName(response.body().getName());
                        view.setPackMessage(response.body().getDescription());
                        view.showPackItem(response.body());
                        view.onReload();
                    }
                } else if (view != null) {
                    view.hideLoading(PackItemPresenter.this);
                    view.showMessage(PackItemPresenter.this, response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The failure path first hides loading and then shows the offline alert for an
                // unknown host, or otherwise the throwable's message.
                view.hideLoading(PackItemPresenter.this);
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showMessage(PackItemPresenter.this, t.getMessage());
                }
            }
        });
    }
}
