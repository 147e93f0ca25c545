/*
 * Shows a list of ItemData as rows inflated from home_product_item, each with the product text and
 * a remote image loaded by Picasso. onCreateViewHolder inflates a row, and the holder looks its
 * views up once; onBindViewHolder then passes the item at that position, together with the
 * adapter's context, to bind.
 */
package com.velvirex.view.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.velvirex.view.R
import com.velvirex.view.ui.item.ItemData

/**
 * The list is kept as given and there is no update method, so the row count always follows
 * data.size of the current list.
 */
class HomeProductAdapter(var context: Context, var data: List<ItemData>) : RecyclerView.Adapter<HomeProductAdapter.HomeProductViewHolder>() {

    /**
     * This method is for creating view holder from layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeProductViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.home_product_item, parent, false)
        return HomeProductViewHolder(view)
    }

    /**
     * This method returns the size of widget list.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * This method assigns value on view holder.
     */
    override fun onBindViewHolder(holder: HomeProductViewHolder, position: Int) {
        // The context is passed down because the holder needs it for Picasso.
        holder.bind(data[position], context)
    }

    /**
     * This class is for view holder of item.
     */
    class HomeProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.imageView)
        private val name: TextView = view.findViewById(R.id.labelText)
        private val iconView: ImageView = view.findViewById(R.id.iconView)
        private val phoneLayout: LinearLayout = view.findViewById(R.id.callLayout)

        fun bind(item: ItemData, context: Context) {
            name.text = item.product
            // Until the image at item.image has loaded, the progress animation is shown; a
            // recycled holder gets a new load request on each bind.
            Picasso.with(context).load(item.image).placeholder(R.drawable.progress_animation).into(imageView)
        }
    }
}
