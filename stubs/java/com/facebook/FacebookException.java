/*
 * Stand-in for com.facebook.FacebookException from the Facebook SDK (a sign-in service that cannot
 * run here): the error passed to FacebookCallback.onError.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
