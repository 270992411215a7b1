/*
 * Validates a card form, turns it into a Stripe card, asks Stripe for a token, then posts that
 * token to the app's API and, after a 201 reply, stores the card locally and asks the API to make
 * it the default. Control runs through chained asynchronous callbacks: saveCard validates and
 * starts tokenization, the token callback calls submitCardToken, and its success calls
 * setDefaultCard. The four validators are built once in the constructor and reused on every call.
 * Errors from any step are shown by opening the details panel and writing a message into it.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.AddressRepository;
import com.galnedor.delivery.cache.entity.AddressDetails;
import com.galnedor.delivery.mvp.model.CreditCardInfo;
import com.galnedor.delivery.mvp.presenter.CardSaveView;
import com.galnedor.delivery.mvp.view.DetailsView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.CardErrorResponse;
import com.galnedor.delivery.network.model.CreditCardPostRequest;
import com.galnedor.delivery.network.model.CreditCardPostResponse;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.FullNameRule;
import com.galnedor.delivery.validation.rules.NonEmptyRule;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CreditCardPresenter implements CardSaveView {

    /**
     * Filled by the members injector after the constructor returns, so it is null during
     * construction; submitCardToken and setDefaultCard dereference it.
     */
    @Inject
    KlinkApi apiService;

    /**
     * One validator per form field, each holding the rules added to it in initValidators.
     */
    private Validator nameValidator;
    private Validator cardNumberValidator;
    private Validator expDateValidator;
    private Validator cvvValidator;

    private Context context;
    private DetailsView view;

    public CreditCardPresenter(Context context, DetailsView view) {
        this.context = context;
        this.view = view;
        // Must run after context is assigned, because every rule message is read from the
        // context's string resources.
        initValidators();
    }

    /**
     * The name gets a non-empty rule and then a full-name rule; card number, expiry date and CVV
     * each get only a non-empty rule, so their formats are not checked here.
     */
    private void initValidators(){
        nameValidator = new Validator();
        cardNumberValidator = new Validator();
        expDateValidator = new Validator();
        cvvValidator = new Validator();

        nameValidator.addRule(new NonEmptyRule(context.getString(R.string.full_name_cant_be_empty)));
        nameValidator.addRule(new FullNameRule(context.getString(R.string.enter_full_name)));
        cardNumberValidator.addRule(new NonEmptyRule(context.getString(R.string.card_number_cant_be_empty)));
        expDateValidator.addRule(new NonEmptyRule(context.getString(R.string.exp_date_cant_be_empty)));
        cvvValidator.addRule(new NonEmptyRule(context.getString(R.string.ccv_cant_be_empty)));
    }

    /**
     * All four validators run before any result is read, so every failing field gets its message
     * in the same pass. For example, an empty name and an empty CVV lead to setFooter and setIcon
     * both being called, and the method returns false.
     */
    private boolean validateFields(CreditCardInfo cardInfo){
        RuleResult nameResult = nameValidator.validate(cardInfo.getCardholderName());
        RuleResult cardNumberResult = cardNumberValidator.validate(cardInfo.getCardNumber());
        RuleResult expResult = expDateValidator.validate(cardInfo.getExpDate());
        RuleResult cvvResult = cvvValidator.validate(cardInfo.getCvv());
        boolean valid =
                (
                        nameResult.isValid() &&
                        cardNumberResult.isValid() &&
                        expResult.isValid() &&
                        cvvResult.isValid()
                );

        // Each failure goes to its own view setter: name to the footer, card number to the label,
        // CVV to the icon and expiry date to the color.
        if(!valid){
            if(!nameResult.isValid()){
                view.setFooter(nameResult.getMessage());
            }
            if(!cardNumberResult.isValid()){
                view.setLabel(cardNumberResult.getMessage());
            }
            if(!cvvResult.isValid()){
                view.setIcon(cvvResult.getMessage());
            }
            if(!expResult.isValid()){
                view.setColor(expResult.getMessage());
            }
        }

        return valid;
    }

    /**
     * Overwrites whatever address the form held with fields from the stored address record;
     * saveCard calls it only after validation passes.
     */
    private void fillAddressFromProfile(CreditCardInfo creditCardInfo){
        AddressDetails addressDetails = AddressRepository.findAddress();
        creditCardInfo.setAddressLine1(addressDetails.getEmail());
        creditCardInfo.setAddressLine2(addressDetails.getStreet());
        creditCardInfo.setCity(addressDetails.getLastName());
        creditCardInfo.setState(addressDetails.getRegion());
        creditCardInfo.setZipCode(addressDetails.getPhone());
    }

    @Override
    public void saveCard(CreditCardInfo creditCardInfo) {
        if (validateFields(creditCardInfo)) {
            fillAddressFromProfile(creditCardInfo);
            // The expiry text is split on "-", and its first and second parts become the month and
            // year arguments of the Stripe Card constructor, so "08-2027" gives month 8 and year
            // 2027. Text without "-" throws ArrayIndexOutOfBoundsException, and a non-numeric part
            // throws NumberFormatException; neither is caught here.
            String expDate = creditCardInfo.getExpDate();
            String[] expYearAndMonth = expDate.split("-");
            Card card = new Card(creditCardInfo.getCardNumber(),
                    Integer.valueOf(Integer.parseInt(expYearAndMonth[0])),
                    Integer.valueOf(Integer.parseInt(expYearAndMonth[1])),
                    creditCardInfo.getCvv());
            card.setName(creditCardInfo.getCardholderName());
            card.setAddressLine1(creditCardInfo.getAddressLine1());
            card.setAddressLine2(creditCardInfo.getAddressLine2());
            card.setAddressCity(creditCardInfo.getCity());
            // Removes every "US-" in the state, so "US-CA" becomes "CA".
            card.setAddressState(creditCardInfo.getState().replace("US-", ""));
            card.setAddressZip(creditCardInfo.getZipCode());
            if (view != null) {
                view.setTitle(context.getString(R.string.adding_new_card));
            }

            /** This card info will be sent to Stripe in order to get a token **/
            try{
                // The Stripe constructor can throw AuthenticationException, which is handled by
                // the catch below rather than by the token callback.
                Stripe stripe = new Stripe("YOUR_STRIPE_PUBLISHABLE_KEY");
                // Tokenization is asynchronous: saveCard returns at once, and the result arrives
                // in one of the two callbacks below.
                stripe.createToken(card, new TokenCallback() {
                    @Override
                    public void onError(Exception error) {
                        /** Show localized error message **/
                        view.onOpenDetails();
                        view.setBody(error.getMessage());
                    }

                    @Override
                    public void onSuccess(Token token) {
                        /** Send token to Klink server **/
                        submitCardToken(token.getId());
                    }
                });
            }catch (AuthenticationException e) {
                // A key rejected while constructing Stripe shows its message in the subtitle,
                // while tokenization errors go to the body.
                view.onOpenDetails();
                view.setSubtitle(e.getMessage());
            }
        }
    }

    /**
     * Only re-runs field validation and, when every field passes, navigates back; no stored card
     * or API call is involved.
     */
    @Override
    public void removeCardInfo(CreditCardInfo creditCardInfo) {
        if (validateFields(creditCardInfo)){
            view.onBack();
        }
    }

    private void submitCardToken(String token){
        final CreditCardPostRequest creditCardPostRequest = new CreditCardPostRequest(token);
        apiService.addCreditCard(creditCardPostRequest).enqueue(new Callback<CreditCardPostResponse>() {
            @Override
            public void onResponse(Response<CreditCardPostResponse> response) {
                // Both a 2xx status and exactly 201 are required. Any other code, including
                // another 2xx, falls to the switch, which reacts only to 400 and 402.
                if (response.isSuccess()  && response.code() == 201) {
                    //Save card
                    AddressCardDao.saveCard(response.body());
                    // The card is saved locally before the default request is sent, using the id
                    // from the created card's body.
                    setDefaultCard(response.body().getId());
                }else {
                    switch (response.code()){
                        case 400:
                        case 402:
                            // A 400 or 402 error body is parsed as CardErrorResponse with a fresh
                            // Gson converter, and its message is shown. An IOException while
                            // reading the body shows the exception's message instead.
                            Converter<?> converter =
                                    GsonConverterFactory.create().get(CardErrorResponse.class);
                            try {
                                CardErrorResponse cardErrorResponse =
                                        (CardErrorResponse) converter.fromBody(response.errorBody());
                                if (view != null) {
                                    view.onOpenDetails();
                                    view.setBody(cardErrorResponse.getMessage());
                                }
                            } catch (IOException e) {
                                view.onOpenDetails();
                                view.setBody(e.getMessage());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Opens details first, then picks the text: the offline string for an unknown
                // host, a fixed retry prompt for malformed JSON, otherwise the throwable's own
                // message.
                view.onOpenDetails();
                if(t instanceof UnknownHostException){
                    view.setSubtitle(context.getString(R.string.offline_text_bottom));
                }else if(t instanceof com.google.gson.stream.MalformedJsonException){
                    view.setSubtitle("Please try again.");
                }else{
                    view.setSubtitle(t.getMessage());
                }
            }
        });
    }

    /**
     * Asks the API to mark the newly created card as default; cardId is final so the callback can
     * use it to update the local default.
     */
    private void setDefaultCard(final Integer cardId){
        apiService.setDefaultCreditCard(cardId).enqueue(new Callback<com.squareup.okhttp.Response>() {
            @Override
            public void onResponse(Response<com.squareup.okhttp.Response> response) {
                if (view != null) {
                    // The card becomes the local default only on a 204 reply while a view is attached.
                    // Any other reply changes nothing.
                    if (response.code() == 204) {
                        view.onOpenDetails();
                        AddressCardDao.setDefaultCard(cardId);
                        view.onCloseDetails();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The failure path uses the same offline check as submitCardToken but has no
                // malformed-JSON case.
                view.onOpenDetails();
                if(t instanceof UnknownHostException){
                    view.setSubtitle(context.getString(R.string.offline_text_bottom));
                }else{
                    view.setSubtitle(t.getMessage());
                }
            }
        });
    }
}
