/*
 * Robolectric test of the start path. It builds whatever activity the package's launcher Intent
 * names and checks that nothing is started after 2.9 seconds. By 3.1 seconds SocialLoginActivity
 * must be started and the splash finishing. It then builds the sign-in screen from that Intent and
 * checks that its Google button shows.
 */
package com.velvirex.view

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.velvirex.view.ui.social.SocialLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The README's start command: the launcher activity, then the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun splashOpensSignInAfterThreeSeconds() {
        TestSupport.startApi()
        // Frames of pagers that earlier tests left auto-advancing must not move this test's clock.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The launcher activity is looked up from the package instead of named, so the test
        // follows whichever activity the manifest marks as the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className)
            .asSubclass(android.app.Activity::class.java), launch).setup().get()
        // Prints each screen's class name to the test output.
        println("Screen: ${splash.javaClass.simpleName}")
        // Idling 2900 ms and then 200 ms more puts the sign-in start between 2.9 and 3.1 seconds
        // of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(SocialLoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val signIn = Robolectric.buildActivity(SocialLoginActivity::class.java, next).setup().get()
        println("Screen: ${signIn.javaClass.simpleName}")
        assertTrue(signIn.findViewById<android.view.View>(R.id.google_button).isShown)
    }
}
