/*
 * Stand-in for com.google.firebase.auth.GoogleAuthProvider from Firebase Auth (a sign-in service
 * that cannot run here): wraps a Google ID token, or the access token when there is no ID token,
 * into a credential.
 */
package com.google.firebase.auth;

import android.text.TextUtils;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() { }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(TextUtils.isEmpty(idToken) ? accessToken : idToken);
    }
}
