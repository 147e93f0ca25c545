/*
 * A ViewPager whose height follows one chosen child: measureCurrentView stores that view and
 * requests layout, and onMeasure then measures it and fixes the pager to exactly that height.
 */
package com.velvirex.view.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    private var currentView: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec

        // Size the pager to the measured height of the current page
        if (currentView != null) {
            // Measuring with an UNSPECIFIED height lets the child report its full content height
            // rather than one capped by the pager's own bounds.
            currentView!!.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            var h = currentView!!.measuredHeight
            if (h <= 0)
                h = 0

            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        }

        // With no stored view, the incoming height spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun measureCurrentView(currentView: View?) {
        this.currentView = currentView
        requestLayout()
    }
}
