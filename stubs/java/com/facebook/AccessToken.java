/*
 * Stand-in for com.facebook.AccessToken from the Facebook SDK (a sign-in service that cannot run
 * here): a token string with an expiry time, and the process-wide current token (null until a login
 * succeeds or one is set).
 */
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final Date expires;

    public AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
