/*
 * Adds one call delivering AddressSuggestions to message and alert callbacks.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.mvp.model.AddressSuggestions;

/**
 * Address match view
 */
public interface AddressMatchView extends MessageView, AlertView {

    void showAddressMatch(AddressSuggestions addressSuggestions);
}
