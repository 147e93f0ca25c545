/*
 * Stand-in for com.facebook.login.LoginResult from the Facebook SDK (a sign-in service that cannot
 * run here): the outcome of a successful login, holding the new access token.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
