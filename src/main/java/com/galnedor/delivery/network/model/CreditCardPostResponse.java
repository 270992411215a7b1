package com.galnedor.delivery.network.model;

import com.galnedor.delivery.mvp.model.CreditCard;

/**
 * A card as returned by /user/credit-cards/: the same fields as a card on the profile.
 */
public class CreditCardPostResponse extends CreditCard {
}
