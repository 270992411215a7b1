/*
 * Makes a card the default on the server when it is not already available locally, and reports
 * progress and errors through a TitleView. showError looks the card up in AddressCardDao and sends
 * setDefaultCreditCard asynchronously. It records the new default locally only after a successful
 * response, and puts any failure text in the view's title. The api field must be injected before
 * showError runs.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.mvp.presenter.ErrorView;
import com.galnedor.delivery.mvp.view.TitleView;
import com.galnedor.delivery.network.KlinkApi;
import com.squareup.okhttp.Response;

import java.net.UnknownHostException;

import retrofit.Call;
import retrofit.Callback;

public class CartPresenterImpl implements ErrorView {
    private Context context;
    private TitleView view;

    KlinkApi api;

    public CartPresenterImpl(Context context, TitleView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void showError(final int itemId) {
        // getCard must return a card for this id, since its result is dereferenced directly; an
        // available card only hides the loader and no request is sent.
        if (AddressCardDao.getCard(Integer.valueOf(itemId)).getAvailable()) {
            view.hideLoader();
        } else {
            Call<Response> call = api.setDefaultCreditCard(itemId);
            if (view != null) {
                // The view is notified before the request is queued, so this runs even when the
                // call later fails.
                view.onCreateView();
            }
            call.enqueue(new Callback<Response>() {
                @Override
                public void onResponse(retrofit.Response<Response> response) {
                    // onResponse fires for any HTTP status, so the local default is set only when
                    // the server accepted it.
                    if (view != null) {
                        if (response.isSuccess()) {
                            AddressCardDao.setDefaultCard(itemId);
                            view.showLoader();
                            view.hideLoader();
                        } else {
                            view.showLoader();
                            view.setTitle(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    view.showLoader();
                    // An unknown host is treated as being offline and shows the bundled offline
                    // text; any other failure shows the throwable's own message, which can be
                    // null.
                    if (t instanceof UnknownHostException) {
                        view.setTitle(context.getString(R.string.offline_text_bottom));
                    } else {
                        view.setTitle(t.getMessage());
                    }
                }
            });
        }
    }
}
