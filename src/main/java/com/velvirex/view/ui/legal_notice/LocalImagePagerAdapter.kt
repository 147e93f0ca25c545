/*
 * Supplies ViewPager pages from an array of drawable ids. Each page inflates a layout holding one
 * ImageView, adds it to the pager's container and returns the view itself as the page key, which
 * isViewFromObject matches by equality and destroyItem removes.
 */
package com.velvirex.view.ui.legal_notice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.velvirex.view.R

class LocalImagePagerAdapter(val context : Context, private val images : Array<Int>) : PagerAdapter(){



    /**
     * position runs from 0 to getCount()-1, so images[position] stays in bounds; inflating with
     * attach false and then calling addView adds the page exactly once.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        let {
            val inflater = LayoutInflater.from(context)
            val layout = inflater.inflate(R.layout.local_image_item, collection, false)
            val ivPagerImage = layout.findViewById<ImageView>(R.id.ivPagerImage)
            ivPagerImage.setImageResource(images[position])
            collection.addView(layout)
            return layout
        }


    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
