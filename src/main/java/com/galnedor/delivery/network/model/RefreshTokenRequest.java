/*
 * Holds the four values of a token refresh, including a grant type string the caller supplies.
 * Nothing has a setter, so all four are fixed once constructed.
 */
package com.galnedor.delivery.network.model;

/**
 * Body of POST /authentication/ for the refresh_token grant.
 */
public class RefreshTokenRequest {

    private String clientId;
    private String clientSecret;
    private String grantType;
    private String refreshToken;

    /**
     * The order is client id, client secret, grant type, refresh token.
     */
    public RefreshTokenRequest(String clientId, String clientSecret, String grantType, String refreshToken) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.grantType = grantType;
        this.refreshToken = refreshToken;
    }
}
