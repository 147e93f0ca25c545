/*
 * Stand-in for com.facebook.FacebookCallback from the Facebook SDK (a sign-in service that cannot
 * run here): receives the outcome of a Facebook operation such as a login.
 */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
