/*
 * Opens the drawer's Useful Numbers fragment in MainActivity and taps each of its four rows in
 * turn. After each tap it checks which activity was started, then builds that activity from the
 * same intent. It waits for the activity's list adapter and compares one label of the first row
 * with the expected text.
 */
package com.velvirex.view.ui.usefulno

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.velvirex.view.MainActivity
import com.velvirex.view.R
import com.velvirex.view.TestSupport
import com.velvirex.view.ui.ListRows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's Useful Numbers and the four lists it opens. */
@RunWith(RobolectricTestRunner::class)
class UsefulNumbersTest {
    @Test
    fun eachRowOpensItsListFilledFromTheApi() {
        TestSupport.startApi()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_useful_numbers, 0)
        // Idling the main looper lets the fragment transaction finish, so findFragmentById finds
        // the fragment; a different fragment would fail the cast.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = (main.supportFragmentManager.findFragmentById(R.id.content_frame) as UsefulNumberFragment)
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Each triple holds the expected activity, a label id in its first row, and that label's
        // text, in the order of the menu rows.
        val lists = listOf(
            Triple(EmergencyListActivity::class.java, R.id.fireLabel, "191"),
            Triple(GovernmentListActivity::class.java, R.id.departmentLabel, "Ministry of Commerce"),
            Triple(ChamberListActivity::class.java, R.id.associationLabel, "Chamber of Commerce and Industry"),
            Triple(EmbassyListActivity::class.java, R.id.embassyLabel, "Embassy of Example Land"))
        // Exactly four rows, one for each triple, so the loop covers every row.
        assertEquals(4, menu.adapter!!.itemCount)
        lists.forEachIndexed { i, (cls, id, text) ->
            ListRows.row(menu, i).performClick()
            val next = shadowOf(main).nextStartedActivity
            assertEquals(cls.name, next.component!!.className)
            // The queue must be empty after one pop, so each tap starts exactly one activity.
            assertNull(shadowOf(main).nextStartedActivity)
            // Building from the same intent keeps any extras that the fragment put on it.
            val screen: Activity = Robolectric.buildActivity(cls, next).setup().get()
            val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
            // The test waits only until an adapter is set, not for a row count.
            TestSupport.waitUntil { rows.adapter != null }
            assertEquals(text, ListRows.row(rows, 0).findViewById<TextView>(id).text.toString())
        }
    }
}
