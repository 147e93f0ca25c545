package com.velvirex.view.ui

import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velvirex.view.TestSupport.firstViewOf
import com.velvirex.view.TestSupport.layOut
import org.robolectric.shadows.ShadowDialog

/** Row and page lookups shared by the list tests of the tabs, company lists and useful numbers. */
object ListRows {
    /** The view of a list's row, laid out and scrolled to first. */
    fun row(rv: RecyclerView, pos: Int): View {
        rv.scrollToPosition(pos)
        layOut(rv)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The page view a ViewPager shows for a position (pages sit side by side, one width apart). */
    fun page(pager: ViewPager, pos: Int): View {
        layOut(pager, 540)
        return (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pos * 1080 }
    }

    /** Taps the row titled [title] in the latest dialog's list and returns all the rows' titles. */
    fun pick(title: String): List<Any> {
        val list = firstViewOf(ShadowDialog.getLatestDialog().window!!.decorView, ListView::class.java)!!
        val titles = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        val i = titles.indexOf(title)
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
        return titles
    }
}
