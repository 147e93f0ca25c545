/*
 * Supplies the detail image slider's pages. Each page inflates the single_image layout and has
 * Picasso load the image string at that position, showing a progress placeholder until the load
 * finishes. The inflated view is itself the page key, so isViewFromObject compares it with the
 * view and destroyItem removes it from the container.
 */
package com.velvirex.view.ui.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso
import com.velvirex.view.R

class DetailImagePager(val context: Context, private val images:MutableList<String>): PagerAdapter() {
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layoutInflater:LayoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false, so the view must be added to the container explicitly
        // further down.
        var view:View = layoutInflater.inflate(R.layout.single_image,collection,false)
        var imageView:ImageView = view.findViewById(R.id.imageView)
        val image:String = images[position]
        Picasso.with(context).load(image).placeholder(R.drawable.progress_animation).into(imageView)
        collection.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        // The page count follows the list size, so an empty list gives a pager with no pages.
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return  view == `object`
    }
}
