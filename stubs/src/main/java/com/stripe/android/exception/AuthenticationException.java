// Stand-in for Stripe Android's AuthenticationException (com.stripe.android.exception): a publishable
// key that cannot be used.
package com.stripe.android.exception;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
