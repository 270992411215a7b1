/*
 * Sends a package order for the current store. showItems first strips zero-quantity entries from
 * the caller's list, then wraps the list with the given id and the store id from StorePrefs in a
 * PackageRequest. It posts the request asynchronously through the injected service and reports to
 * the RetryView: loading around the call, an error message or offline alert on failure, and
 * onRetry on success. The service field must be injected before showItems runs.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.presenter.ItemsView;
import com.galnedor.delivery.mvp.view.RetryView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.PackageItemPost;
import com.galnedor.delivery.network.model.PackageRequest;
import com.galnedor.delivery.prefs.StorePrefs;
import com.squareup.okhttp.Response;

import java.net.UnknownHostException;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;

public class PackageSubmitPresenter implements ItemsView {
    private Context context;
    private RetryView view;

    public PackageSubmitPresenter(Context context, RetryView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Package-private so PackageSubmitPresenterInjector in the same package can assign it. It
     * stays null until injectMembers runs, so calling showItems earlier throws
     * NullPointerException at addPackage.
     */
    KlinkApi service;

    @Override
    public void showItems(int id, List<PackageItemPost> list) {
        // Removes in place, so the caller's list is changed too. Stepping i back re-checks the
        // element that shifted into slot i. For quantities [0,0,3]: i=0 removes to give [0,3],
        // then i returns to 0 and removes again to give [3], then 3 is kept.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getQuantity() == 0) {
                list.remove(i);
                i--;
            }
        }

        PackageRequest packageRequest = new PackageRequest(id, StorePrefs.getStoreId(context), list);

        Call<Response> call = service.addPackage(packageRequest);
        // Loading is shown after the call is built but before it is enqueued. Each callback path
        // hides it first.
        view.showLoading(PackageSubmitPresenter.this);
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(retrofit.Response<Response> response) {
                view.hideLoading(PackageSubmitPresenter.this);

                // A non-2xx status shows the HTTP reason phrase and skips onRetry.
                if (!response.isSuccess()) {
                    view.showMessage(PackageSubmitPresenter.this, response.message());
                    return;
                }

                // onRetry is the only success signal the view receives.
                view.onRetry();

            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(PackageSubmitPresenter.this);
                // An UnknownHostException, raised when the host cannot be resolved, gets the
                // offline alert. Any other failure shows the exception's message.
                if (t instanceof UnknownHostException) {
                    // show off line notice
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));

                } else {
                    view.showMessage(PackageSubmitPresenter.this, t.getMessage());
                }

            }
        });

    }


}
