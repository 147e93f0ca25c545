package com.velvirex.view.ui.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvirex.view.R
import com.velvirex.view.ui.home.model.HomeCategory

/**
 * Keeps the list it is given, so updateItems changes the caller's list in place.
 */
class HomeCategoryAdapter(var data: ArrayList<HomeCategory>) : RecyclerView.Adapter<HomeCategoryAdapter.HomeCategoryViewHolder>() {

    /**
     * This is a method for notify RecyclerView item updating by change of data set.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<HomeCategory>) {
        // The list object stays the same while its contents are swapped, and then all rows are
        // rebound.
        data.clear()
        data.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * This method is for creating view holder from layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeCategoryViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.home_category_item, parent, false)
        return HomeCategoryViewHolder(view)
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
    override fun onBindViewHolder(holder: HomeCategoryViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * This class is for view holder of item.
     */
    class HomeCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * home_category_item must define imageView, labelText and iconView, or these lookups
         * return null and the non-null fields fail.
         */
        private val imageView: ImageView = view.findViewById(R.id.imageView)
        private val name: TextView = view.findViewById(R.id.labelText)
        private val iconView: ImageView = view.findViewById(R.id.iconView)

        /**
         * icon and image are drawable resource ids, set directly and at once with no image loader.
         */
        fun bind(item: HomeCategory) {
            name.text = item.label
            iconView.setImageResource(item.icon)
            imageView.setImageResource(item.image)
        }
    }
}
