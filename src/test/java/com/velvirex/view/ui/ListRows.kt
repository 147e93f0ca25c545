package com.velvirex.view.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.robolectric.shadows.ShadowDialog

/** Row and page lookups shared by the list tests of the tabs, company lists and useful numbers. */
object ListRows {
    private fun lay(v: View, w: Int, h: Int) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, w, h)
    }

    /** The view of a list's row, laid out and scrolled to first. */
    fun row(rv: RecyclerView, pos: Int): View {
        rv.scrollToPosition(pos)
        lay(rv, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The page view a ViewPager shows for a position (pages sit side by side, one width apart). */
    fun page(pager: ViewPager, pos: Int): View {
        lay(pager, 1080, 540)
        return (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pos * 1080 }
    }

    /** Taps the row titled [title] in the latest dialog's list and returns all the rows' titles. */
    fun pick(title: String): List<Any> {
        val list = find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        val titles = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        val i = titles.indexOf(title)
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
        return titles
    }

    private fun find(v: View): ListView? = v as? ListView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
