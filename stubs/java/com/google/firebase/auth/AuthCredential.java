/*
 * Stand-in for com.google.firebase.auth.AuthCredential from Firebase Auth (a sign-in service that
 * cannot run here): the token a provider hands to FirebaseAuth.signInWithCredential.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}
