package com.velvirex.view.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.velvirex.view.R

/**
 * Each string is a location that Picasso loads. The stored context is passed to every bind for
 * that loading.
 */
class GalleryItemAdapter(var context: Context, var data: ArrayList<String>) : RecyclerView.Adapter<GalleryItemAdapter.GalleryItemViewHolder>() {

    /**
     * This is a method for notify RecyclerView item updating by change of data set.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<String>) {
        // The contents are replaced but the list object stays the same, so data and the caller
        // keep sharing it.
        data.clear()
        data.addAll(newItems)
        // Every row is rebound because no per-item change is worked out.
        notifyDataSetChanged()
    }

    /**
     * This method is for creating view holder from layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.gallery_item, parent, false)
        return GalleryItemViewHolder(view)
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
    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        holder.bind(data[position], context)
    }

    /**
     * This class is for view holder of item.
     */
    class GalleryItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.ivImage)

        fun bind(item: String, context: Context) {
            // The placeholder shows until the load finishes. Loading into a recycled ImageView
            // replaces Picasso's earlier request for it, so an old image is not left behind.
            Picasso.with(context).load(item).placeholder(R.drawable.progress_animation).into(imageView)
        }
    }
}
