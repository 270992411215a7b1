/*
 * Carries the password-grant credentials in one object built through the constructor.
 */
package com.galnedor.delivery.network.model;

/**
 * Body of POST /authentication/ for the password grant, sent as client_id, client_secret,
 * grant_type, username and password.
 */
public class AuthenticationRequest {

    private String clientId;
    private String clientSecret;
    private String grantType;
    private String username;
    private String password;

    /**
     * The fields have no getters, so apart from reflection, as a JSON converter uses, nothing can
     * read them back.
     */
    public AuthenticationRequest(String clientId, String clientSecret, String grantType, String username, String password) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.grantType = grantType;
        this.username = username;
        this.password = password;
    }
}
