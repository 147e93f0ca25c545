/*
 * Stand-in for com.google.firebase.auth.AuthResult from Firebase Auth (a sign-in service that
 * cannot run here): the result type of a successful sign-in task. The app reads nothing from it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
