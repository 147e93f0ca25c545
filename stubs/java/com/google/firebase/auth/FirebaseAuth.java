/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth from Firebase Auth (a sign-in service that
 * cannot run here; no network, no keys): a single shared instance whose signInWithCredential
 * succeeds, at once, for a credential with a non-empty token and sets the current user, and fails
 * otherwise. signOut() clears the current user.
 */
package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    private FirebaseAuth() { }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || TextUtils.isEmpty(credential.token)) {
            return Tasks.forException(new Exception("The supplied auth credential has no token"));
        }
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult() { });
    }

    public void signOut() {
        currentUser = null;
    }
}
