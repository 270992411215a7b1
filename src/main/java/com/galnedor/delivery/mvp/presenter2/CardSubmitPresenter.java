/*
 * Card submission for the add-card presenters runs as a chain of asynchronous steps: submitCard
 * builds a Stripe Card and asks Stripe for a token, onSuccess passes the token to addCard, a 201
 * answer stores the card and either calls makeDefault or finishes, and makeDefault finishes once
 * the server accepts the change. Each path ends in one of the three abstract callbacks, which the
 * subclass turns into view updates. The api field must be injected before submitCard runs.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.mvp.model.CreditCardInfo;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.CardErrorResponse;
import com.galnedor.delivery.network.model.CreditCardPostRequest;
import com.galnedor.delivery.network.model.CreditCardPostResponse;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.NonEmptyRule;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * What the add-card screens share: the typed card goes to Stripe for a token, the token is added
 * as a card on the server, the card is stored in AddressCardDao and, when asked, made the default.
 */
abstract class CardSubmitPresenter {
    KlinkApi api;
    Context context;

    CardSubmitPresenter(Context context) {
        this.context = context;
    }

    /** Stripe, or the server, refused the card. */
    abstract void onCardError(String message);

    /** The request did not get through. */
    abstract void onRequestFailed(String message);

    abstract void onCardAdded();

    /**
     * Returns a validator that fails with the given string resource on empty input; it reads
     * context, so it works only after super(context) has run.
     */
    Validator required(int message) {
        return new Validator().addRule(new NonEmptyRule(context.getString(message)));
    }

    /**
     * The expiry is month and year joined by "-", as on the new-card form.
     */
    void submitCard(CreditCardInfo cardInfo, final boolean makeDefault) {
        // expiry[0] is the month and expiry[1] the year; input without "-" throws
        // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException, both
        // before Stripe is reached.
        String[] expiry = cardInfo.getExpDate().split("-");
        Card card = new Card(cardInfo.getCardNumber(), Integer.valueOf(expiry[0]),
                Integer.valueOf(expiry[1]), cardInfo.getCvv());
        card.setName(cardInfo.getCardholderName());
        card.setAddressLine1(cardInfo.getAddressLine1());
        card.setAddressLine2(cardInfo.getAddressLine2());
        card.setAddressCity(cardInfo.getCity());
        // Drops the country prefix from state codes, so US-CA is sent as CA; a state without the
        // prefix passes unchanged.
        card.setAddressState(cardInfo.getState().replace("US-", ""));
        card.setAddressZip(cardInfo.getZipCode());
        try {
            new Stripe("YOUR_STRIPE_PUBLISHABLE_KEY").createToken(card, new TokenCallback() {
                @Override
                public void onError(Exception error) {
                    onCardError(error.getMessage());
                }

                @Override
                public void onSuccess(Token token) {
                    addCard(token.getId(), makeDefault);
                }
            });
        } catch (AuthenticationException e) {
            // An AuthenticationException from the Stripe client takes the same path as a token
            // error.
            onCardError(e.getMessage());
        }
    }

    private void addCard(String token, final boolean makeDefault) {
        api.addCreditCard(new CreditCardPostRequest(token)).enqueue(new Callback<CreditCardPostResponse>() {
            @Override
            public void onResponse(Response<CreditCardPostResponse> response) {
                // Only HTTP 201 counts as added; the card is saved locally before the default
                // step, so it stays stored even if that step fails.
                if (response.code() == 201) {
                    AddressCardDao.saveCard(response.body());
                    if (makeDefault) {
                        makeDefault(response.body().getId());
                    } else {
                        onCardAdded();
                    }
                } else if (response.code() == 400 || response.code() == 402) {
                    try {
                        CardErrorResponse error = (CardErrorResponse) GsonConverterFactory.create()
                                .get(CardErrorResponse.class).fromBody(response.errorBody());
                        onCardError(error.getMessage());
                    } catch (IOException e) {
                        onCardError(e.getMessage());
                    }
                } else {
                    // Any other status reports the HTTP reason phrase as a failed request rather
                    // than a card error.
                    onRequestFailed(response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                failed(t);
            }
        });
    }

    private void makeDefault(final Integer cardId) {
        api.setDefaultCreditCard(cardId).enqueue(new Callback<com.squareup.okhttp.Response>() {
            @Override
            public void onResponse(Response<com.squareup.okhttp.Response> response) {
                if (response.isSuccess()) {
                    // The local default changes only after the server accepts it, keeping
                    // AddressCardDao in step with the server.
                    AddressCardDao.setDefaultCard(cardId);
                    onCardAdded();
                } else {
                    onRequestFailed(response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                failed(t);
            }
        });
    }

    /**
     * For network failures, a host that cannot be resolved becomes the offline string resource,
     * and any other throwable passes on its own message.
     */
    private void failed(Throwable t) {
        onRequestFailed(t instanceof UnknownHostException
                ? context.getString(R.string.offline_text_bottom) : t.getMessage());
    }
}
