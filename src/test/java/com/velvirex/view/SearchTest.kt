/*
 * Drives the search form under Robolectric against the local API and checks two things: the intent
 * the form builds and the results screen that intent opens. pick opens a picker dialog, filters it
 * and taps the one row left. search taps the button and captures the SearchResultActivity intent
 * without launching it. extras reads that intent's three strings, and results starts the results
 * screen and reads the names it shows. Both tests follow the same order: fill the pickers and the
 * name, search, then inspect the extras and the results.
 */
package com.velvirex.view

import com.velvirex.view.TestSupport.firstViewOf
import com.velvirex.view.TestSupport.layOut
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvirex.view.TestSupport.waitUntil
import com.velvirex.view.ui.search.SearchActivity
import com.velvirex.view.ui.search.SearchFragment
import com.velvirex.view.ui.search.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Search and the search form's rules: the Search tab, SearchActivity and SearchResultActivity. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Every screen here reads the API URL from a system property, so startApi has to run before
     * any activity is built; it starts the server only when that property is still unset.
     */
    @Before
    fun api() = TestSupport.startApi()

    /** Opens a picker, filters it by [typed] and taps the only row left; returns the rows shown unfiltered. */
    private fun pick(form: View, spinner: Int, typed: String, expected: String): Int {
        // Clicking the spinner opens its picker as a dialog, which ShadowDialog then reports as
        // the latest one.
        form.findViewById<View>(spinner).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = firstViewOf(dialog.window!!.decorView, ListView::class.java)!!
        // The full row count is taken before typing, so callers can check the list size, such as
        // the 15 categories in the Search tab test.
        val all = list.adapter.count
        // Typing into the dialog's own EditText filters its list, and the next assertion demands
        // exactly one row left, so a filter matching none or several rows fails here.
        firstViewOf(dialog.window!!.decorView, EditText::class.java)!!.setText(typed)
        assertEquals(listOf(expected), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // After filtering, position 0 is the only row; tapping it must close the dialog and copy
        // the row's text onto the spinner view.
        list.performItemClick(null, 0, 0)
        assertFalse(dialog.isShowing)
        assertEquals(expected, form.findViewById<TextView>(spinner).text.toString())
        return all
    }

    /**
     * Tapping search must start SearchResultActivity; the intent is only captured, so each caller
     * chooses whether to open it.
     */
    private fun search(activity: Activity, form: View): Intent {
        form.findViewById<View>(R.id.searchButton).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, next.component!!.className)
        return next
    }

    /**
     * Extras come back in the fixed order name, category id, city id, so callers compare them with
     * three-item lists such as [in, 17, 1].
     */
    private fun extras(i: Intent) = listOf("Name", "CategoryId", "CityId").map { i.getStringExtra(it) }

    /** Starts the results screen with the intent and returns the company names it lists, loading every page. */
    private fun results(intent: Intent, expected: Int): List<String> {
        // The results screen fetches further pages only as its list nears the end, so each pass
        // scrolls to the last item and lays out again until the count reaches expected.
        val a = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil {
            rv.scrollToPosition(maxOf(0, rv.adapter!!.itemCount - 1))
            layOut(rv)
            rv.adapter!!.itemCount == expected
        }
        // Once rows have arrived, the no-result panel must be hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.noresultLayout).visibility)
        // Scrolling back to the top before reading means the names come from the rows laid out
        // from position 0, in list order.
        rv.scrollToPosition(0); layOut(rv)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.nameText).text.toString() }
    }

    @Test
    fun searchTabPicksCategoryAndCityAndListsMatches() {
        // Selecting the search item in the bottom navigation swaps in SearchFragment; the wait
        // covers the transaction and the creation of its view.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_search
        waitUntil { main.supportFragmentManager.fragments.any { it is SearchFragment && it.view != null } }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        // Both pickers are filled from the API, so the form is used only after the category and
        // city lists have both arrived.
        waitUntil { fragment.categoryList.isNotEmpty() && fragment.cityList.isNotEmpty() }
        val form = fragment.requireView()
        // pick returns the unfiltered count: 15 categories and 3 cities in the served data.
        assertEquals(15, pick(form, R.id.categorySpinner, "air", "Air Ticket"))
        assertEquals(3, pick(form, R.id.citySpinner, "YAN", "Yangon"))
        form.findViewById<EditText>(R.id.companyText).setText("in")
        val next = search(main, form)
        // The intent carries the typed text and the ids of the picked category and city, all as
        // strings.
        assertEquals(listOf("in", "17", "1"), extras(next))
        assertEquals(listOf("Sky Wings Travels", "Cloud Nine Travels", "Ayar Booking Travels"), results(next, 3))
    }

    /** Cancel clears the form; an empty form sends "null", "0", "0"; no match shows the no-result panel. */
    @Test
    fun searchActivityCancelDefaultsPagingAndNoResult() {
        val a = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitUntil { a.categoryList.isNotEmpty() && a.cityList.isNotEmpty() }
        val form = a.window.decorView
        pick(form, R.id.categorySpinner, "bank", "Bank")
        pick(form, R.id.citySpinner, "mandalay", "Mandalay")
        val name = form.findViewById<EditText>(R.id.companyText)
        name.setText("Union")
        // A filled form sends the typed name together with the ids behind Bank and Mandalay.
        assertEquals(listOf("Union", "72", "2"), extras(search(a, form)))
        // Cancel must empty the name and both spinner texts while leaving their hints in place.
        form.findViewById<View>(R.id.cancelButton).performClick()
        assertEquals("", name.text.toString())
        for ((id, hint) in listOf(R.id.categorySpinner to "Category Name...", R.id.citySpinner to "City Name...")) {
            assertEquals("" to hint, form.findViewById<TextView>(id).let { it.text.toString() to it.hint.toString() })
        }
        // With the form cleared, the name is sent as the string null and both ids as 0, and the
        // results screen then lists 21 companies.
        val all = search(a, form)
        assertEquals(listOf("null", "0", "0"), extras(all))
        assertEquals("Sky Wings Travels", results(all, 21).first())

        // results() can't serve this case because it requires the no-result panel to be hidden, so
        // the screen is built directly and the wait is for that panel to show.
        name.setText("zzz")
        val none = Robolectric.buildActivity(SearchResultActivity::class.java, search(a, form)).setup().get()
        waitUntil { none.findViewById<View>(R.id.noresultLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, none.findViewById<View>(R.id.recyclerView).visibility)
    }
}
