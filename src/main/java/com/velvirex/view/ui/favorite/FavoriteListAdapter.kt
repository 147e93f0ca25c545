/*
 * Shows favorites in a RecyclerView list: each row is inflated from one layout, then filled from
 * the list entry at its position. The list is empty until setFavorites hands in a new one, usually
 * from observed LiveData, and the whole list is then redrawn. Row images load through Glide, and
 * the phone icon opens a dialog showing that entry's number.
 */
package com.velvirex.view.ui.favorite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvirex.view.R
import com.velvirex.view.ui.uitl.DialogUtil

class FavoriteListAdapter(private val context: Context) : RecyclerView.Adapter<FavoriteListAdapter.FavoriteViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getItemCount is 0 and nothing is drawn until setFavorites is called.
     */
    private var favorites = emptyList<Favorite>()

    inner class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        val nameLabel: TextView = itemView.findViewById(R.id.nameText)
        val categoryLabel: TextView = itemView.findViewById(R.id.categoryText)
        val addressLabel: TextView = itemView.findViewById(R.id.addressText)
        val itemImage: ImageView = itemView.findViewById(R.id.itemImage)
        val phoneView: ImageView = itemView.findViewById(R.id.phoneView)
        val fbView: ImageView = itemView.findViewById(R.id.fbView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val itemView = inflater.inflate(R.layout.itemlist_item, parent, false)
        return FavoriteViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        // The position comes from RecyclerView and is below getItemCount, so it indexes favorites.
        val current = favorites[position]
        holder.nameLabel.text = current.name
        holder.categoryLabel.text = current.category
        holder.addressLabel.text = current.address
        // An empty URL skips Glide and shows a fixed fallback image, and the progress drawable
        // shows only while a real URL loads.
        if(current.imageurl.isNotEmpty()){
            Glide.with(context).load(current.imageurl)
                .placeholder(R.drawable.progress_animation)
                .into(holder.itemImage)
        }
        else{
            holder.itemImage.setImageResource(R.drawable.adv_no)
        }
        // The listener captures this bind's entry, and binding the recycled row again replaces it
        // with the new one.
        holder.phoneView.setOnClickListener {
            DialogUtil.showPhoneNumberDialog(holder.itemView.context, current.phone)
        }
        holder.fbView.setOnClickListener {
            // Facebook link is not handled
        }
    }

    /**
     * Swaps in the caller's list as is and redraws every row, with no per-item diffing.
     */
    internal fun setFavorites(favorites: List<Favorite>) {
        this.favorites = favorites
        notifyDataSetChanged()
    }

    /**
     * Index must be from 0 to size minus 1, else the list lookup throws.
     */
    fun getItem(position: Int): Favorite {
        return favorites[position]
    }

    override fun getItemCount() = favorites.size
}
