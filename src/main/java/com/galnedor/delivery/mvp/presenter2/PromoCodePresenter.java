/*
 * Applies promo codes through the injected service and reports the outcome to a NoteProgressView.
 * showRetryError sends the given code and onRetry sends a PromoCode built from an empty string.
 * Both show loading before enqueuing and hide it first in every callback. Only status 204 is
 * treated as success. The service must be injected before either method is called, or applyCoupon
 * throws NullPointerException.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.model.PromoCode;
import com.galnedor.delivery.mvp.presenter.RetryView;
import com.galnedor.delivery.mvp.view.NoteProgressView;
import com.galnedor.delivery.network.KlinkApi;
import com.squareup.okhttp.Response;

import java.net.UnknownHostException;

import retrofit.Call;
import retrofit.Callback;

public class PromoCodePresenter implements RetryView {
    private NoteProgressView view;
    private Context context;

    public PromoCodePresenter(Context context, NoteProgressView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Package-private so PromoCodePresenterInjector can assign it.
     */
    KlinkApi service;

    @Override
    public void showRetryError(final String couponCode) {
        // The code is sent exactly as given, without trimming or an empty check.
        PromoCode promoCode = new PromoCode(couponCode);
        Call<Response> call = service.applyCoupon(promoCode);
        view.showLoading(PromoCodePresenter.this);
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(retrofit.Response<Response> response) {
                view.hideLoading(PromoCodePresenter.this);
                // Only 204 counts as applied, and it triggers showNote with the submitted code.
                // Any other status, including 200 or 4xx, calls showProgress.
                if (response.code() == 204) {

                    view.showNote(couponCode);
                } else {
                    view.showProgress();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(PromoCodePresenter.this);
                // A host that cannot be resolved gets the offline alert. Other failures show the
                // exception's message.
                if (t instanceof UnknownHostException) {
                    // show off line notice
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));

                } else {
                    view.showMessage(PromoCodePresenter.this, t.getMessage());
                }

            }
        });
    }

    @Override
    public void onRetry() {
        // This request is the same applyCoupon call as above, differing only in the code.
        PromoCode promoCode = new PromoCode("");
        Call<Response> call = service.applyCoupon(promoCode);
        view.showLoading(PromoCodePresenter.this);
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(retrofit.Response<Response> response) {
                view.hideLoading(PromoCodePresenter.this);
                // A 204 hides the progress. Any other status changes nothing beyond hiding the
                // loading state.
                if (response.code() == 204) {


                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(PromoCodePresenter.this);
                // Failure handling here mirrors showRetryError.
                if (t instanceof UnknownHostException) {
                    // show off line notice
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));

                } else {
                    view.showMessage(PromoCodePresenter.this, t.getMessage());
                }

            }
        });


    }
}
