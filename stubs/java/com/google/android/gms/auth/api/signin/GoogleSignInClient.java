/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient from Google Sign-In
 * (a sign-in service that cannot run here): gives the Intent the app starts for a sign-in result.
 * No activity handles it; the result Intent is read by GoogleSignIn.getSignedInAccountFromIntent.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() { }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
