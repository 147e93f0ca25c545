/*
 * Stand-in for com.facebook.CallbackManager from the Facebook SDK (a sign-in service that cannot
 * run here): the activity forwards its results here, and the manager hands each one to the callback
 * registered for its request code (see LoginButton.registerCallback).
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() { }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
