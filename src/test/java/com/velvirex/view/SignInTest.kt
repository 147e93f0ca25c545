/*
 * Exercises SocialLoginActivity's two sign-in buttons and the check it makes on start-up, all
 * under Robolectric. signIn taps a button and answers the activity-for-result request it starts
 * with a chosen code and data. It then returns whatever activity the screen started next, so a
 * test asserts either MainActivity or nothing. The sign-in flow writes an int flag into a
 * preference file, and tests read it through prefs. resetSessions signs out of Firebase and clears
 * the Facebook token before each test.
 */
package com.velvirex.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.velvirex.view.ui.social.SocialLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Google and Facebook sign-in, the returning user, and the first-run flag rule. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Lazy, so the application context is looked up inside a test, once Robolectric has created
     * it.
     */
    private val prefs by lazy {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("yellowpage-welcome", 0)
    }

    @Before
    fun resetSessions() {
        FirebaseAuth.getInstance().signOut()
        AccessToken.setCurrentAccessToken(null)
    }

    private fun open() = Robolectric.buildActivity(SocialLoginActivity::class.java).setup().get()

    /** Taps the button (Google's: the inner button a user touches), answers the request it starts,
     *  and returns the activity started next. */
    private fun signIn(a: Activity, button: Int, code: Int, result: Int, data: Intent?): Intent? {
        // Google's button is a ViewGroup whose first child is the view that takes the tap.
        val v = a.findViewById<View>(button)
        (if (v is ViewGroup) v.getChildAt(0) else v).performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(code, request.requestCode)
        // Clearing the queue means the nextStartedActivity read below shows only what the result
        // handling started, or null if it started nothing.
        shadowOf(a).clearNextStartedActivities()
        shadowOf(a).receiveResult(request.intent, result, data)
        // Idling the main looper lets posted work, such as the sign-in callback, run before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(a).nextStartedActivity
    }

    private fun assertMain(next: Intent?) = assertEquals(MainActivity::class.java.name, next!!.component!!.className)

    @Test
    fun googleSignInOpensMainAndStoresFlag() {
        val a = open()
        // Google answers on request code 1; RESULT_OK with a token extra must open MainActivity,
        // store flag 1 and finish the sign-in screen.
        assertMain(signIn(a, R.id.google_button, 1, Activity.RESULT_OK,
            Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "tok")))
        assertEquals(1, prefs.getInt("yellowpage-welcome", 0))
        assertTrue(a.isFinishing)
    }

    @Test
    fun facebookSignInOpensMain() {
        val a = open()
        assertMain(signIn(a, R.id.login_button, LoginButton.REQUEST_CODE, Activity.RESULT_OK,
            Intent().putExtra(LoginButton.EXTRA_TOKEN, "fb")))
        assertEquals(1, prefs.getInt("yellowpage-welcome", 0))
    }

    @Test
    fun failedOrCancelledSignInStartsNothing() {
        val a = open()
        // A cancelled result must start nothing and show the failure toast.
        assertNull(signIn(a, R.id.google_button, 1, Activity.RESULT_CANCELED, null))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Google sign in failed:("))
        assertNull(signIn(a, R.id.login_button, LoginButton.REQUEST_CODE, Activity.RESULT_CANCELED, null))
        assertEquals(0, prefs.getInt("yellowpage-welcome", 0))
        assertFalse(a.isFinishing)
    }

    @Test
    fun returningFirebaseUserGoesStraightToMain() {
        // commit writes the flag synchronously, so the activity built next reads 1.
        prefs.edit().putInt("yellowpage-welcome", 1).commit()
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("tok", null))
        val a = open()
        // With flag 1 and a live Firebase user, creating the activity starts MainActivity without
        // any tap.
        assertMain(shadowOf(a).nextStartedActivity)
        assertTrue(a.isFinishing)
    }

    @Test
    fun firstRunFlagAndFacebookTokenRule() {
        // Flag 0: stays on sign-in even with both sessions live.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("tok", null))
        // 3_600_000 ms is one hour ahead, so this token has not expired.
        AccessToken.setCurrentAccessToken(AccessToken("fb", Date(System.currentTimeMillis() + 3_600_000)))
        assertNull(shadowOf(open()).nextStartedActivity)
        // Flag 1: a live Facebook token alone is enough; an expired one is not.
        prefs.edit().putInt("yellowpage-welcome", 1).commit()
        FirebaseAuth.getInstance().signOut()
        assertMain(shadowOf(open()).nextStartedActivity)
        // A token that expired 1000 ms ago no longer counts, so the screen stays put.
        AccessToken.setCurrentAccessToken(AccessToken("fb", Date(System.currentTimeMillis() - 1000)))
        assertNull(shadowOf(open()).nextStartedActivity)
    }
}
