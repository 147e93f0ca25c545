/*
 * Robolectric tests for ProgressDialogUtil, CustomViewPager and DialogUtil, run on a bare
 * AppCompatActivity. The first test checks the progress dialog's indeterminate spinner, its label
 * and that it can't be cancelled, then that the pager takes its height from the page it was given.
 * The second checks that the phone dialog lists each comma-separated number and that picking one
 * starts a dial Intent for it.
 */
package com.velvirex.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.velvirex.view.ui.customview.CustomViewPager
import com.velvirex.view.ui.uitl.DialogUtil
import com.velvirex.view.ui.uitl.ProgressDialogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The helpers with no caller yet, and DialogUtil's number list and dial Intent. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * Built on first use, so only a test that touches the activity creates one.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Test
    fun progressDialogIsUncancellableSpinnerAndPagerTakesPageHeight() {
        val dialog = ProgressDialogUtil.setProgressDialog(activity, "Loading")
        dialog.show()
        val spinner = TestSupport.firstViewOf(dialog.window!!.decorView, ProgressBar::class.java)!!
        assertTrue(spinner.isIndeterminate && spinner.isShown)
        // The dialog's label is the second child of the layout that holds the spinner.
        assertEquals("Loading", ((spinner.parent as ViewGroup).getChildAt(1) as TextView).text.toString())
        assertFalse(shadowOf(dialog).isCancelable)

        val pager = CustomViewPager(activity)
        val page = View(activity).apply { minimumHeight = 300 }
        // measureCurrentView keeps the page and requests a layout. Measuring with AT_MOST 1000
        // then gives 300, the page's minimum height, not 1000.
        pager.measureCurrentView(page)
        assertTrue(pager.isLayoutRequested)
        val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST)
        pager.measure(spec, spec)
        assertEquals(300, pager.measuredHeight)
    }

    @Test
    fun phoneDialogListsEachNumberAndPickDials() {
        // "111,222" splits into two list items, and picking position 1 dials "tel:222".
        DialogUtil.showPhoneNumberDialog(activity, "111,222")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val rv = dialog.getRecyclerView()
        assertEquals(2, rv.adapter!!.itemCount)
        // Lays out the list so view holders exist for findViewHolderForAdapterPosition.
        TestSupport.layOut(rv)
        // The pick is a tap on the item, then OK (the library holds the choice while an OK button shows).
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        val dial: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:222"), dial.data)
    }
}
