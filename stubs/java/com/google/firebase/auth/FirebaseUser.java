/*
 * Stand-in for com.google.firebase.auth.FirebaseUser from Firebase Auth (a sign-in service that
 * cannot run here): the signed-in user. The app only checks whether there is one.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() { }
}
