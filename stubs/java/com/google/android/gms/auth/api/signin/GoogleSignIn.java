/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn from Google Sign-In
 * (play-services-auth, a sign-in service that cannot run here): makes the sign-in client, and turns
 * a sign-in result Intent into a completed task. The task succeeds with an account when the Intent
 * carries a non-empty EXTRA_ID_TOKEN string, and otherwise (a null Intent too) fails with an
 * ApiException of status 12501, sign-in cancelled. GoogleSignInOptions and GoogleSignInAccount are
 * the real classes from play-services-base; the account is made with that version's (17.6.0) public
 * factory zab(id, idToken, email, displayName, givenName, familyName, photoUrl, expirySeconds,
 * obfuscatedId, grantedScopes).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public final class GoogleSignIn {
    /** Extra of the sign-in result Intent holding the account's ID token (stand-in only). */
    public static final String EXTRA_ID_TOKEN = "idToken";

    private GoogleSignIn() { }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (TextUtils.isEmpty(idToken)) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        long expirySeconds = System.currentTimeMillis() / 1000 + 3600;
        return Tasks.forResult(GoogleSignInAccount.zab(null, idToken, null, null, null, null, null,
            expirySeconds, "stand-in", Collections.emptySet()));
    }
}
