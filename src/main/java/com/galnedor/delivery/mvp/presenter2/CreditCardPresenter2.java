/*
 * Billing-address step of adding a card: showCard checks that address line, city, state and zip
 * are non-empty and writes each failing field's message to the view. Only when all four pass does
 * it show a progress text and submit the card with makeDefault true. The inherited chain then
 * calls one of the three overrides, and each of them clears the form first.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.model.CreditCardInfo;
import com.galnedor.delivery.mvp.presenter.CardView;
import com.galnedor.delivery.mvp.view.AddressFormView;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;

/**
 * Second step of adding a card at checkout: the card typed on the new-card form gets its billing
 * address, is added and becomes the default card, which the review screen pays with.
 */
public class CreditCardPresenter2 extends CardSubmitPresenter implements CardView {
    private AddressFormView view;

    private Validator addressLineValidator;
    private Validator cityValidator;
    private Validator stateValidator;
    private Validator zipValidator;

    public CreditCardPresenter2(Context context, AddressFormView view) {
        super(context);
        this.view = view;
        addressLineValidator = required(R.string.empty_address_line);
        cityValidator = required(R.string.empty_city);
        stateValidator = required(R.string.empty_state);
        zipValidator = required(R.string.empty_zip_code);
    }

    @Override
    public void showCard(CreditCardInfo cardInfo) {
        // All four rules run before any view update, so every empty field shows its error at once
        // instead of only the first one.
        RuleResult addressLine = addressLineValidator.validate(cardInfo.getAddressLine1());
        RuleResult city = cityValidator.validate(cardInfo.getCity());
        RuleResult state = stateValidator.validate(cardInfo.getState());
        RuleResult zip = zipValidator.validate(cardInfo.getZipCode());
        if (!addressLine.isValid()) view.setAddressLine2(addressLine.getMessage());
        if (!city.isValid()) view.setCity(city.getMessage());
        if (!state.isValid()) view.setState(state.getMessage());
        if (!zip.isValid()) view.setZipCode(zip.getMessage());
        if (addressLine.isValid() && city.isValid() && state.isValid() && zip.isValid()) {
            // The progress text goes to the view before submitCard, whose answer arrives later on
            // a callback.
            view.setFirstName(context.getString(R.string.adding_new_card));
            submitCard(cardInfo, true);
        }
    }

    @Override
    void onCardError(String message) {
        view.clearFields();
        view.setAddressLine1(message);
    }

    @Override
    void onRequestFailed(String message) {
        view.clearFields();
        view.setLastName(message);
    }

    @Override
    void onCardAdded() {
        view.clearFields();
        view.clearErrors();
    }
}
