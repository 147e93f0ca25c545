/*
 * Shows the splash layout for three seconds, then opens SocialLoginActivity and finishes itself.
 */
package com.velvirex.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.velvirex.view.ui.social.SocialLoginActivity

class SplashActivity : AppCompatActivity() {
    private val SPLASH_TIME_OUT = 3000L
    /**
     * Created during activity construction on the main thread, so the posted runnable runs on the
     * main looper.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        handler.postDelayed({
            startActivity(Intent(this@SplashActivity, SocialLoginActivity::class.java))
            // Removes the splash from the back stack, so Back from the sign-in screen does not
            // return here.
            finish()
        }, SPLASH_TIME_OUT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Left before the time was up (Back): the sign-in screen is not opened.
        handler.removeCallbacksAndMessages(null)
    }
}
