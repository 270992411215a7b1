/*
 * Filled by deserialization alone, since there is no constructor or setter, so a missing field
 * reads back as null, or 0 for expiresIn.
 */
package com.galnedor.delivery.network.model;

/**
 * The tokens returned by /authentication/. expiresIn is in seconds.
 */
public class AuthenticationResponse {

    private String accessToken;
    private int expiresIn;
    private String tokenType;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
