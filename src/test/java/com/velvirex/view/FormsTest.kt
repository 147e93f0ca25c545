/*
 * Robolectric tests for the two forms reachable from MainActivity. The Message tab in the bottom
 * navigation starts an SMS Intent, and Free Listing from the drawer starts an email chooser. Each
 * test fills EditTexts by id with fill, taps sendButton through send, and reads the Intent the
 * activity started; a null result means nothing was started. The last test empties each required
 * field in turn and expects no Intent.
 */
package com.velvirex.view

import com.velvirex.view.ScreenHelp.fragmentView
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.velvirex.view.ui.home.MessageFragment
import com.velvirex.view.ui.listing.FreeListingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Message tab's SMS and Free Listing's email, and their required fields. */
@RunWith(RobolectricTestRunner::class)
class FormsTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestSupport.startApi()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun message(): View {
        // Setting selectedItemId runs the same listener as a tap; idling lets the fragment commit
        // land before fragmentView looks up MessageFragment.
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_message
        shadowOf(Looper.getMainLooper()).idle()
        return main.fragmentView<MessageFragment>()
    }

    private fun freeListing(): View {
        // performIdentifierAction runs the drawer's item listener, which calls showScreen with a
        // new FreeListingFragment.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_free_listing, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return main.fragmentView<FreeListingFragment>()
    }

    /**
     * Sets only the named fields; every other field keeps its current text, which the empty-field
     * loop relies on.
     */
    private fun View.fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }

    private fun View.send(): Intent? {
        findViewById<View>(R.id.sendButton).performClick()
        // nextStartedActivity removes the Intent it returns, so each send sees only what its own
        // tap started.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun messageTabOpensSmsWithTheForm() {
        val form = message()
        form.fill(R.id.nameText to "Ann", R.id.addressText to "No.1, Main Road", R.id.messageText to "Hello")
        val sms = form.send()!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals(Uri.parse("smsto:+15555550100"), sms.data)
        // The body is built from "Name : ", "Address : " and "Message : " lines joined by
        // newlines, with no trailing newline.
        assertEquals("Name : Ann\nAddress : No.1, Main Road\nMessage : Hello", sms.getStringExtra("sms_body"))
    }

    @Test
    fun freeListingOpensEmailChooserWithTheForm() {
        val form = freeListing()
        form.fill(R.id.nameText to "Ann Shop", R.id.telephoneText to "01-123", R.id.emailText to "ann@mail.example",
            R.id.productText to "Tea", R.id.messageText to "Please list us")
        val chooser = form.send()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Uses the class-typed getParcelableExtra to take the wrapped email Intent out of the
        // chooser.
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals("text/plain", email.type)
        assertEquals(listOf("contact@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("From Mobile App", email.getStringExtra(Intent.EXTRA_SUBJECT))
        // All eleven labels appear in a fixed order, each ending with a newline, and fields left
        // blank still show their label with nothing after it.
        assertEquals("Name : Ann Shop\nAddress : \nTelephone : 01-123\nFax : \nEmail : ann@mail.example\n" +
            "Website : \nContact : \nBusiness : \nProduct : Tea\nBrand : \nMessage : Please list us\n",
            email.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Each required field left empty in turn: nothing is started. */
    @Test
    fun emptyRequiredFieldSendsNothing() {
        val msg = message()
        val full = arrayOf(R.id.nameText to "Ann", R.id.addressText to "Road", R.id.messageText to "Hi")
        for (empty in full.indices) {
            // Each round refills all three fields, then clears one: round 0 clears the name, round
            // 1 the address and round 2 the message.
            msg.fill(*full); msg.fill(full[empty].first to "")
            assertNull(msg.send())
        }
        val listing = freeListing()
        // A fresh FreeListingFragment starts blank. Name and telephone are each emptied in turn,
        // while the other one gets "x" and the message "Hi".
        for ((empty, other) in listOf(R.id.nameText to R.id.telephoneText, R.id.telephoneText to R.id.nameText)) {
            listing.fill(empty to "", other to "x", R.id.messageText to "Hi")
            assertNull(listing.send())
        }
    }
}
