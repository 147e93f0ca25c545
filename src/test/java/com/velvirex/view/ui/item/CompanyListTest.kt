/*
 * Drives ItemListActivity, started with ID "17" and Title "Air Ticket", through one session on a
 * single screen. It checks the title and the first company row, then picks Mandalay from the city
 * control and waits for the list to shrink to three rows. From the first filtered row it dials a
 * number through the phone dialog and then opens the detail page. Each step reuses the screen and
 * the rows from the step before, so the order of the steps matters.
 */
package com.velvirex.view.ui.item

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.velvirex.view.R
import com.velvirex.view.TestSupport
import com.velvirex.view.ui.ListRows
import com.velvirex.view.ui.detail.DetailPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A category's companies, as the home grid opens them. */
@RunWith(RobolectricTestRunner::class)
class CompanyListTest {
    /**
     * Reads a row's TextView as a String; if the id is missing from the row, the test fails with a
     * NullPointerException.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun companiesFilterByCityDialAndOpenDetail() {
        TestSupport.startApi()
        val start = Intent(ApplicationProvider.getApplicationContext(), ItemListActivity::class.java)
            .putExtra("ID", "17").putExtra("Title", "Air Ticket")
        val screen = Robolectric.buildActivity(ItemListActivity::class.java, start).setup().get()
        assertEquals("Air Ticket", screen.findViewById<TextView>(R.id.titleLabel).text.toString())
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows arrive after setup, so the test polls the adapter count; at least ten rows is
        // enough, and the exact total does not matter.
        TestSupport.waitUntil { rows.adapter!!.itemCount >= 10 }
        val first = ListRows.row(rows, 0)
        assertEquals("Sky Wings Travels", text(first, R.id.nameText))
        assertEquals("Air Ticket", text(first, R.id.categoryText))

        val city = screen.findViewById<TextView>(R.id.citySpinner)
        assertEquals("All Cities", city.text.toString())
        city.performClick()
        // The returned list must be the choices offered, in order, with "All Cities" first.
        assertEquals(listOf("All Cities", "Yangon", "Mandalay", "Naypyitaw"), ListRows.pick("Mandalay"))
        // An exact count shows that the city filter has been applied, not just that some rows are
        // showing.
        TestSupport.waitUntil { rows.adapter!!.itemCount == 3 }
        assertEquals("Mandalay", city.text.toString())
        val blue = ListRows.row(rows, 0)
        assertEquals("Blue Lotus Travels", text(blue, R.id.nameText))

        blue.findViewById<View>(R.id.phoneView).performClick()
        val numbers = ShadowDialog.getLatestDialog() as MaterialDialog
        // The second entry of the number dialog, at index 1, is the one expected to dial.
        val mobile = ListRows.row(numbers.getRecyclerView(), 1)
        assertEquals("09-40000003", (mobile.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_title)).text.toString())
        mobile.performClick()
        numbers.getActionButton(WhichButton.POSITIVE).performClick()
        // nextStartedActivity removes the intent it returns, so the later check on the detail page
        // does not see this dial intent.
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:09-40000003", dial.dataString)

        blue.performClick()
        assertEquals(DetailPageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The tapped row's data must reach TempItem.itemData for the detail page.
        assertEquals("Blue Lotus Travels", TempItem.itemData.company)
    }
}
