/*
 * Manages one saved card on the payment screen: showPage fills the view from AddressCardDao,
 * showStep deletes the card and showMessage makes it the default. Both server calls go through
 * CardCallback, which removes the progress display and then either runs the step-specific
 * onSuccess or passes the error text to the view. AddressCardDao changes only after the server
 * answers with success, so a failed call leaves the local copy untouched.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.cache.entity.ProductInfo;
import com.galnedor.delivery.mvp.presenter.PagerView;
import com.galnedor.delivery.mvp.view.PaymentView;
import com.galnedor.delivery.network.KlinkApi;

import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.Response;

/**
 * Shows one saved card, makes it the default card or deletes it, on the server and in
 * AddressCardDao.
 */
public class DeleteCardPresenter implements PagerView {
    /**
     * Injected after construction by the members injector; showStep and showMessage need it set.
     */
    KlinkApi api;
    private PaymentView view;
    private Context context;

    public DeleteCardPresenter(PaymentView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Shows the stored card: masked number, expiry month/year and whether it is the default.
     */
    @Override
    public void showPage(Integer cardId) {
        ProductInfo card = AddressCardDao.getCard(cardId);
        view.showCardSaved("**** " + card.getDescription(), card.getImageUrl() + "/" + card.getBrand(),
                card.getAvailable());
    }

    /**
     * Deletes the card, then leaves the screen.
     */
    @Override
    public void showStep(final Integer cardId) {
        view.showLoading(this);
        api.deleteCreditCard(cardId).enqueue(new CardCallback() {
            @Override
            void onSuccess() {
                // The local copy is removed only after the server confirms, then the view leaves
                // the screen through onSubmit.
                AddressCardDao.deleteCard(cardId);
                view.onSubmit();
            }
        });
    }

    /**
     * Makes the card the default; the switch row gives way to the default label.
     */
    @Override
    public void showMessage(final Integer cardId) {
        view.showCode(context.getString(R.string.loading));
        api.setDefaultCreditCard(cardId).enqueue(new CardCallback() {
            @Override
            void onSuccess() {
                AddressCardDao.setDefaultCard(cardId);
                view.onCancel();
                view.onReset();
            }
        });
    }

    /**
     * Closes the progress, then goes on after a successful answer; otherwise the view shows why.
     */
    private abstract class CardCallback implements Callback<com.squareup.okhttp.Response> {
        abstract void onSuccess();

        @Override
        public void onResponse(Response<com.squareup.okhttp.Response> response) {
            view.hideLoading(DeleteCardPresenter.this);
            if (response.isSuccess()) {
                onSuccess();
            } else {
                view.showMessage(DeleteCardPresenter.this, response.message());
            }
        }

        @Override
        public void onFailure(Throwable t) {
            view.hideLoading(DeleteCardPresenter.this);
            // An unresolvable host becomes the offline string resource; any other failure shows
            // the throwable's own message.
            view.showMessage(DeleteCardPresenter.this, t instanceof UnknownHostException
                    ? context.getString(R.string.offline_text_bottom) : t.getMessage());
        }
    }
}
