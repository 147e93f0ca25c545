/*
 * Feeds a ViewPager with one page per image URL, each page a single_image view whose image Picasso
 * loads. instantiateItem adds the page to the container and returns the view itself as the page
 * key, which is why isViewFromObject compares by equality and destroyItem removes that same view.
 * Images and data share one index.
 */
package com.velvirex.view.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso
import com.velvirex.view.R
import com.velvirex.view.ui.detail.DetailPageActivity
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.item.TempItem

class ImagePagerAdapter(val context: Context, private val images: List<String>, private val data : List<ItemData>) : PagerAdapter() {

    /**
     * This method is creating view from layout and set image on view.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): View {
        // It is inflated with attachToRoot false, so the addView below attaches it just once.
        val view: View = LayoutInflater.from(context).inflate(R.layout.single_image, collection, false)
        val imgView = view.findViewById<ImageView>(R.id.imageView)
        val image = images[position]
        Picasso.with(context).load(image).placeholder(R.drawable.progress_animation).into(imgView)
        collection.addView(view)
        imgView.setOnClickListener {
            val intent = Intent(context, DetailPageActivity::class.java)
            // Reads data at the page's position, so data needs at least as many entries as images;
            // with 3 images and 2 items, tapping the third page would throw.
            TempItem.itemData = data[position]
            context.startActivity(intent)
        }
        return view
    }

    /**
     * This method remove view from container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View?)
    }

    /**
     * The page count comes only from images, not from data.
     */
    override fun getCount(): Int {
        return images.size
    }

    /**
     * This method check equal of view and object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
