/*
 * Stand-in for com.google.firebase.auth.FacebookAuthProvider from Firebase Auth (a sign-in service
 * that cannot run here): wraps a Facebook access token into a credential.
 */
package com.google.firebase.auth;

public final class FacebookAuthProvider {
    private FacebookAuthProvider() { }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }
}
