/*
 * Checks a card and its billing address before handing it to the inherited submitCard. Both entry
 * points run save, which validates all eight fields, shows loading only when every one passes, and
 * then submits with or without the default flag. Each failed field's message goes to its own
 * StoreInfoView setter. The three inherited result callbacks hide the loading and then show an
 * error or, on success, clear the list.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.content.Intent;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.model.CreditCardInfo;
import com.galnedor.delivery.mvp.presenter.CardDetailView;
import com.galnedor.delivery.mvp.view.StoreInfoView;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.FullNameRule;

/**
 * Adds a card, with its billing address, from the account screen. Every field that fails
 * validation shows its own message.
 */
public class AddCardPresenter extends CardSubmitPresenter implements CardDetailView {
    private StoreInfoView view;

    private Validator nameValidator;
    private Validator cardNumberValidator;
    private Validator expDateValidator;
    private Validator cvvValidator;
    private Validator addressLineValidator;
    private Validator cityValidator;
    private Validator stateValidator;
    private Validator zipValidator;

    public AddCardPresenter(StoreInfoView view, Context context) {
        super(context);
        this.view = view;
        // The name must be non-empty and also pass FullNameRule, whose message comes from the
        // enter_full_name string; the other seven fields get only the validator that required
        // builds.
        nameValidator = required(R.string.full_name_cant_be_empty)
                .addRule(new FullNameRule(context.getString(R.string.enter_full_name)));
        cardNumberValidator = required(R.string.card_number_cant_be_empty);
        expDateValidator = required(R.string.exp_date_cant_be_empty);
        cvvValidator = required(R.string.ccv_cant_be_empty);
        addressLineValidator = required(R.string.empty_address_line);
        cityValidator = required(R.string.empty_city);
        stateValidator = required(R.string.empty_state);
        zipValidator = required(R.string.empty_zip_code);
    }

    /**
     * Adds the card without making it the default one.
     */
    @Override
    public void showCardInfo(CreditCardInfo cardInfo) {
        save(cardInfo, false);
    }

    /**
     * Adds the card and makes it the default one.
     */
    @Override
    public void deleteCard(CreditCardInfo cardInfo) {
        save(cardInfo, true);
    }

    /**
     * The screen passes on every activity result, but starts no activity for one, so there is
     * nothing to read here.
     */
    @Override
    public void handleIntent(Intent intent) {
    }

    private void save(CreditCardInfo cardInfo, boolean makeDefault) {
        // When validation fails nothing is sent and no loading is shown, so the messages validate
        // has set are all the user sees.
        if (validate(cardInfo)) {
            view.showLoading(this);
            submitCard(cardInfo, makeDefault);
        }
    }

    private boolean validate(CreditCardInfo cardInfo) {
        // All eight results are computed before any is reported, so the && chain at the end, which
        // stops at the first failure, cannot keep later fields from showing their messages; a null
        // cardInfo throws here.
        RuleResult name = nameValidator.validate(cardInfo.getCardholderName());
        RuleResult number = cardNumberValidator.validate(cardInfo.getCardNumber());
        RuleResult cvv = cvvValidator.validate(cardInfo.getCvv());
        RuleResult expDate = expDateValidator.validate(cardInfo.getExpDate());
        RuleResult addressLine = addressLineValidator.validate(cardInfo.getAddressLine1());
        RuleResult city = cityValidator.validate(cardInfo.getCity());
        RuleResult state = stateValidator.validate(cardInfo.getState());
        RuleResult zip = zipValidator.validate(cardInfo.getZipCode());
        // A field that passes leaves its setter uncalled, so this code does not clear a message
        // set on an earlier attempt.
        if (!name.isValid()) view.setStoreAddress(name.getMessage());
        if (!number.isValid()) view.setStoreCity(number.getMessage());
        if (!cvv.isValid()) view.setStoreState(cvv.getMessage());
        if (!expDate.isValid()) view.setStoreZip(expDate.getMessage());
        if (!addressLine.isValid()) view.setCountry(addressLine.getMessage());
        if (!city.isValid()) view.setLatitude(city.getMessage());
        if (!state.isValid()) view.setLongitude(state.getMessage());
        if (!zip.isValid()) view.setStoreLabel(zip.getMessage());
        // True only when all eight pass, e.g. a valid card with an empty zip returns false, and
        // setStoreLabel alone got a message.
        return name.isValid() && number.isValid() && cvv.isValid() && expDate.isValid()
                && addressLine.isValid() && city.isValid() && state.isValid() && zip.isValid();
    }

    /**
     * Each of the three overrides hides the loading that save showed before it reports, whichever
     * of them runs.
     */
    @Override
    void onCardError(String message) {
        view.hideLoading(this);
        // A card error goes to setStoreEmail, while a failed request goes to setWebsite below, so
        // the two kinds of failure appear in different places.
        view.setStoreEmail(message);
    }

    @Override
    void onRequestFailed(String message) {
        view.hideLoading(this);
        view.setWebsite(message);
    }

    @Override
    void onCardAdded() {
        view.hideLoading(this);
        // Success shows no message; the view is only cleared through clearList.
        view.clearList();
    }
}
