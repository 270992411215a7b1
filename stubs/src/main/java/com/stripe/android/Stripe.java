// Stand-in for Stripe Android (com.stripe.android.Stripe): checks the publishable key and makes a card
// token from the card's own fields. It never calls the network.
package com.stripe.android;

import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {

    private static int tokens;

    public Stripe(String publishableKey) throws AuthenticationException {
        if (publishableKey == null || publishableKey.length() == 0) {
            throw new AuthenticationException("Invalid Publishable Key: a publishable key is needed to create a token.");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new AuthenticationException("Invalid Publishable Key: a secret key cannot be used to create a token.");
        }
    }

    /**
     * The token id is "tok_" followed by the card's brand, last four digits, expiry month, expiry year
     * and a running number, joined by "_": 4242424242424242 expiring 3/29 gives "tok_visa_4242_3_29_1".
     * A card without a number of at least four digits or without an expiry goes to onError.
     */
    public void createToken(Card card, TokenCallback callback) {
        String number = card.getNumber();
        if (number == null || number.length() < 4 || card.getExpMonth() == null || card.getExpYear() == null) {
            callback.onError(new IllegalArgumentException("Your card's number or expiry date is missing."));
            return;
        }
        String brand = number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard"
                : number.startsWith("3") ? "amex" : "unknown";
        String id = "tok_" + brand + "_" + number.substring(number.length() - 4) + "_" + card.getExpMonth() + "_"
                + card.getExpYear() + "_" + (++tokens);
        // The callback runs at once on the calling thread; the real client answers asynchronously.
        callback.onSuccess(new Token(id));
    }
}
